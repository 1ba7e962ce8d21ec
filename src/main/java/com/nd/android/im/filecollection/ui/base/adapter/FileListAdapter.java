/*
 * Binds a list of items to view holders chosen by an IViewFactory: getItemViewType asks the
 * factory for a type per item, onCreateViewHolder has the factory build a holder for that type,
 * and onBindViewHolder hands the item to that holder.
 */
package com.nd.android.im.filecollection.ui.base.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.im.filecollection.ui.base.item.viewFactory.IViewFactory;
import com.nd.android.im.filecollection.ui.base.item.viewHolder.BaseViewHolder;

public class FileListAdapter<T, V extends BaseViewHolder<T>> extends BaseAdapter<T, V> {

    protected IViewFactory<T, V> mViewFactory;

    public FileListAdapter(Context context, IViewFactory<T, V> viewFactory) {
        super(context);
        this.mViewFactory = viewFactory;
    }

    /**
     * Replacing the factory leaves existing holders as they are; the new one is used only for
     * holders created later.
     */
    public void setViewFactory(IViewFactory<T, V> viewFactory) {
        this.mViewFactory = viewFactory;
    }

    @Override
    public V onCreateViewHolder(ViewGroup parent, int viewType) {
        return mViewFactory.getViewHolder(mContext, parent, viewType);
    }

    @Override
    public void onBindViewHolder(V holder, int position) {
        holder.setData(mDataList.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return mViewFactory.getViewType(mDataList.get(position));
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewRecycled(V holder) {
        // Lets the holder release its per-item state before RecyclerView returns it to the pool
        // for reuse.
        holder.recycled();
        super.onViewRecycled(holder);
    }
}
