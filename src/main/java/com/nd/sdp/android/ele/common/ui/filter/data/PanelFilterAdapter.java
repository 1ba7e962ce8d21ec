/*
 * RecyclerView adapter whose item count is always zero, so an attached RecyclerView shows an empty
 * list and never requests or binds any view holder.
 */
package com.nd.sdp.android.ele.common.ui.filter.data;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class PanelFilterAdapter extends RecyclerView.Adapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
