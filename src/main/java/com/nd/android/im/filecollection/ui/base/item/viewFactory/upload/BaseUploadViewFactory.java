/*
 * Maps each upload-list file class to an integer view type, and each view type to the creator of
 * the view holder shown for it. Subclasses populate both maps with register; the adapter asks
 * getViewType for an item and then hands that type to getViewHolder. Because the view type links
 * the two maps, an item gets a holder only when a creator sits under its type.
 */
package com.nd.android.im.filecollection.ui.base.item.viewFactory.upload;

import android.content.Context;
import android.view.ViewGroup;

import com.nd.android.im.filecollection.sdk.imcommon.domainModel.uploadList.IUploadFile;
import com.nd.android.im.filecollection.ui.base.item.viewHolder.upload.BaseUploadViewHolder;
import com.nd.android.im.filecollection.ui.base.item.viewHolderCreator.upload.IUploadViewHolderCreator;

import java.util.HashMap;
import java.util.Map;

/**
 * 上传界面Item的Factory基类
 *
 * @param <V> ViewHolder
 */
public abstract class BaseUploadViewFactory<V extends BaseUploadViewHolder> implements IUploadViewFactory<V> {

    protected Map<Class<? extends IUploadFile>, Integer> mViewTypeMap;
    protected Map<Integer, IUploadViewHolderCreator<V>> mViewHolderCreatorMap;

    public BaseUploadViewFactory() {
        mViewTypeMap = new HashMap<>();
        mViewHolderCreatorMap = new HashMap<>();
    }

    /**
     * A repeated view type overwrites the creator shared by all classes mapped to it; a repeated
     * class is moved to the new type while its old type keeps its creator.
     */
    public void register(Class<? extends IUploadFile> dataClass, Integer viewType, IUploadViewHolderCreator<V> iUploadViewHolderCreator) {
        mViewTypeMap.put(dataClass, viewType);
        mViewHolderCreatorMap.put(viewType, iUploadViewHolderCreator);
    }

    @Override
    public int getViewType(IUploadFile item) {
        // Matching is on the exact runtime class, so an unregistered subclass of a registered
        // class gets type 0.
        Integer viewType = mViewTypeMap.get(item.getClass());
        if (viewType != null) {
            return viewType;
        }
        return 0;
    }

    @Override
    public V getViewHolder(Context context, ViewGroup parent, int viewType) {
        IUploadViewHolderCreator<V> iUploadViewHolderCreator = mViewHolderCreatorMap.get(viewType);
        if (iUploadViewHolderCreator != null) {
            return iUploadViewHolderCreator.createViewHolder(context, parent);
        }

        // Null results when no creator exists for the type, including the default type 0 unless
        // something was registered under 0.
        return null;
    }

}
