package com.nd.hy.ele.stickly.recyclerview.loader;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 带数据绑定的 ViewHolder.
 *
 * @see ChannelViewBinder
 *
 * @param <T> 这个ViewHolder的数据类型
 */
public abstract class ChannelViewHolder<T> extends RecyclerView.ViewHolder {

    /**
     * itemView is the row's root view; RecyclerView rejects a null itemView.
     */
    public ChannelViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 绑定数据
     *
     * @param position 位置
     * @param data     数据
     */
    public abstract void bindViewHolder(int position, T data);
}
