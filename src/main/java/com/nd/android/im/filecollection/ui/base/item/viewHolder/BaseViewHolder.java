/*
 * Base list view holder that keeps the data item last passed to setData, and requires subclasses
 * to release their resources in recycled when the row is reused.
 */
package com.nd.android.im.filecollection.ui.base.item.viewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder基类
 *
 * @param <T> 数据类型
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    protected T mData;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
    }

    /**
     * 在View被回收的时候调用
     */
    public abstract void recycled();
}
