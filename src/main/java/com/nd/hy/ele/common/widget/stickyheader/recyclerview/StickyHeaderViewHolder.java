/*
 * Base holder for a sticky header view; StickyHeaderDecoration creates one per group and calls
 * populateView once with position, group and group data.
 */
package com.nd.hy.ele.common.widget.stickyheader.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class StickyHeaderViewHolder<T> extends RecyclerView.ViewHolder {

    public StickyHeaderViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 初始化头部view
     */
    protected abstract void populateView(int adapterPos, int groupPos, T data);
}
