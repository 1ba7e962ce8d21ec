/*
 * Maps each download-list entity class to an integer view type, and each view type to a creator
 * that builds the matching view holder. Subclasses fill both maps through register; an adapter
 * then calls getViewType for an item and passes the result to getViewHolder. The two maps share
 * the view type as their link, so a class only yields a holder if a creator is stored under its
 * type.
 */
package com.nd.android.im.filecollection.ui.base.item.viewFactory.download;

import android.content.Context;
import android.view.ViewGroup;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.ui.base.item.viewHolder.download.BaseDownloadViewHolder;
import com.nd.android.im.filecollection.ui.base.item.viewHolderCreator.download.IDownloadViewHolderCreator;

import java.util.HashMap;
import java.util.Map;

/**
 * 下载界面Item的Factory基类
 *
 * @param <V> ViewHolder
 */
public abstract class BaseDownloadViewFactory<V extends BaseDownloadViewHolder> implements IDownloadViewFactory<V> {

    protected Map<Class<? extends ICSEntity>, Integer> mViewTypeMap;
    protected Map<Integer, IDownloadViewHolderCreator<V>> mViewHolderCreatorMap;

    public BaseDownloadViewFactory() {
        mViewTypeMap = new HashMap<>();
        mViewHolderCreatorMap = new HashMap<>();
    }

    /**
     * Registering a view type again replaces its creator for every class mapped to it; registering
     * a class again moves it to the new type and leaves the old type's creator in place.
     */
    public void register(Class<? extends ICSEntity> dataClass, Integer viewType, IDownloadViewHolderCreator<V> iDownloadViewHolderCreator) {
        mViewTypeMap.put(dataClass, viewType);
        mViewHolderCreatorMap.put(viewType, iDownloadViewHolderCreator);
    }

    @Override
    public int getViewType(ICSEntity item) {
        // Lookup uses the exact runtime class, so a subclass of a registered class is not matched
        // and falls back to type 0 unless it is registered itself.
        Integer viewType = mViewTypeMap.get(item.getClass());
        if (viewType != null) {
            return viewType;
        }
        return 0;
    }

    @Override
    public V getViewHolder(Context context, ViewGroup parent, int viewType) {
        IDownloadViewHolderCreator<V> iDownloadViewHolderCreator = mViewHolderCreatorMap.get(viewType);
        if (iDownloadViewHolderCreator != null) {
            return iDownloadViewHolderCreator.createViewHolder(context, parent);
        }

        // Returns null when no creator is stored for the type, for example for the fallback type 0
        // unless 0 was registered.
        return null;
    }

}
