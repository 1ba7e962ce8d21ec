package com.nd.hy.ele.stickly.recyclerview.loader;

import android.view.ViewGroup;

/**
 * 控件绑定器。
 *
 * <p>
 * 用于创建 {@link ChannelViewHolder}
 *
 * @see ChannelViewHolder
 */
public interface ChannelViewBinder<VH extends ChannelViewHolder> {

    /**
     * Returns a new holder for the given view type; parent is the list.
     */
    VH onCreateViewHolder(ViewGroup parent, int viewType);
}
