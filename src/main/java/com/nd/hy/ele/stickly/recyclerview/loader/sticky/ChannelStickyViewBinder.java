/*
 * Factory contract for a sticky-header list: it creates item holders and header holders, and
 * reports a header id.
 */
package com.nd.hy.ele.stickly.recyclerview.loader.sticky;

import android.view.ViewGroup;

/**
 * @see ChannelStickyViewBinderEx
 */
public interface ChannelStickyViewBinder<VH extends ChannelStickyViewHolder> {

    VH onCreateViewHolder(ViewGroup parent, int viewType);

    ChannelStickyViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType);

    long getHeaderId();
}
