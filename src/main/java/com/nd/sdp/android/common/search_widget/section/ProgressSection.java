/*
 * Shows one loading row with no header or footer, inflated from a fixed layout; the row carries no
 * data, so binding does nothing.
 */
package com.nd.sdp.android.common.search_widget.section;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.common.search_widget.R;

/**
 * 进度等待展示条
 */
public class ProgressSection extends StatelessSection {

    public ProgressSection() {
        super();
        this.hasHeader = false;
        this.hasFooter = false;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.search_widget_item_section_progress, parent, false);
        return new ProgressViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getContentItemsTotal() {
        return 1;
    }

    /**
     * A plain holder with no view references, since nothing in the row changes after inflation.
     */
    private class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View itemView) {
            super(itemView);
        }
    }
}
