package com.nd.sdp.live.impl.base.pullrefresh;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新对应的adapter
 */


public abstract class PullRefreshAdapter<T> extends RecyclerView.Adapter {
    protected LayoutInflater mLayoutInflater;
    private boolean mHasMoreData = true;
    protected List<T> data = new ArrayList<>();

    public PullRefreshAdapter(Context context, List<T> data) {
        mLayoutInflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // One extra row for the load-more footer while more data is expected; for example, 10
        // items give 11.
        return data.size() + (mHasMoreData ? 1 : 0);
    }

    /***
     * 是否还有更多数据
     */
    public void setHasMoreData(boolean hasMoreData) {
        this.mHasMoreData = hasMoreData;
    }

    /**
     * Appends and notifies only the new range, so earlier rows keep their views. data must be
     * non-null and support addAll.
     */
    public void addData(List<T> newData) {
        int oldDataSize = data.size();
        data.addAll(newData);
        notifyItemRangeInserted(oldDataSize, newData.size());
    }

    public void setData(List<T> newData) {
        // The caller's list becomes the adapter's own, and later addData calls write into it.
        data = newData;
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return data == null ? 0 : data.size();
    }
}
