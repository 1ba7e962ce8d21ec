/*
 * Wraps a list's loading-row view; it binds no data and keeps no state.
 */
package com.nd.sdp.live.impl.list.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表加载Item ViewHolder
 */
public class ProgressViewHolder extends RecyclerView.ViewHolder {

    public ProgressViewHolder(View v) {
        super(v);
    }
}
