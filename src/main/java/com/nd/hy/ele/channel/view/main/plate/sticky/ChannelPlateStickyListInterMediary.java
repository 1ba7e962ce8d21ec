/*
 * Renders an empty list for the sticky fragment: it reports zero items, null items, view type 0
 * and header id -1, creates no header holder, and ignores data given to setDatas.
 * ChannelPlateStickyFragment uses it when no pooled intermediary fits the last section, and resets
 * its list while it is active.
 */
package com.nd.hy.ele.channel.view.main.plate.sticky;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.stickly.recyclerview.StickyRecyclerViewHeaderFooterAdapter;

import java.util.List;

/**
 * ChannelPlateStickyListInterMediary列表适配器
 */

public class ChannelPlateStickyListInterMediary implements StickyRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<RecyclerView.ViewHolder, List> {

    Context mContext;

    public ChannelPlateStickyListInterMediary(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, as RecyclerView requires, and wrapped in
        // a holder with no bound children.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.el_channel_test_list, parent, false);

        return new IconTypeViewHolder(view);
    }

    @Override
    public void populateViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void beforeNotifyDataSetChanged() {

    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }

    @Override
    public boolean isStickyEnable() {
        return true;
    }

    @Override
    public long getHeaderId(int position) {
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, long headerId) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int stickyMarginTop() {
        return 0;
    }

    @Override
    public void setDatas(List data) {

    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // Always zero, whatever setDatas received.
        return 0;
    }

    public static class IconTypeViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds only the inflated root view.
         */
        public IconTypeViewHolder(View root) {
            super(root);
        }
    }
}
