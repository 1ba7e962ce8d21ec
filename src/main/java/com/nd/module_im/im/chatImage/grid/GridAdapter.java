/*
 * Feeds the shared item list to a RecyclerView and hands the choice of view type, holder creation,
 * binding and recycling to the IDataProvider. It holds the activity's own list instance, so it
 * shows the activity's changes once they are notified.
 */
package com.nd.module_im.im.chatImage.grid;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GridAdapter<T> extends RecyclerView.Adapter {
    private List<T> mDatas;
    private IDataProvider<T> mProvider;
    private INotifyNewRecycleItemType mINotifyNewRecycleItemType;

    /**
     * View types already reported to the listener.
     */
    private Set<Integer> mTypeSet = new HashSet<>();

    public GridAdapter(List<T> datas, IDataProvider<T> provider, INotifyNewRecycleItemType iNotifyNewRecycleItemType) {
        mDatas = datas;
        mProvider = provider;
        mINotifyNewRecycleItemType = iNotifyNewRecycleItemType;
    }

    @Override
    public int getItemViewType(int position) {
        T t = mDatas.get(position);
        int type = mProvider.getItemViewType(t);
        // Each type is reported only on its first appearance, so the listener can enlarge the
        // recycle pool for that type.
        if (!mTypeSet.contains(type)) {
            mTypeSet.add(type);
            mINotifyNewRecycleItemType.onNewItemType(type);
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return mProvider.createViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        T t = mDatas.get(i);
        mProvider.onBindViewHodler(viewHolder, t);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        mProvider.onViewRecycle(holder);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
