/*
 * Abstract RecyclerView holder that binds one value of type T at a given position, with empty
 * attach and detach hooks that subclasses may override.
 */
package com.nd.hy.ele.stickly.recyclerview.loader.sticky;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 支持 Header 的 ViewHolder.
 *
 * @param <T> 数据类型
 */
public abstract class ChannelStickyViewHolder<T> extends RecyclerView.ViewHolder {

    public ChannelStickyViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindViewHolder(int position, T data);

    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    }

    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    }
}
