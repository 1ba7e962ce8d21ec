/*
 * Supplies the body rows for a RecyclerViewHeaderFooterAdapter. It reports a fixed two rows of
 * view type 0, whatever list it holds, and inflates each as an IconTypeViewHolder. setData and
 * setDatas both replace the held section list, which starts as an empty list rather than null.
 */
package com.nd.hy.ele.channel.view.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.module.ChannelSectionVo;
import com.nd.hy.ele.channel.view.wighet.RecyclerViewHeaderFooterAdapter;

import java.util.ArrayList;
import java.util.List;

public class TestListInterMediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<RecyclerView.ViewHolder, List<ChannelSectionVo>> {
    private Context mActivity;

    List<ChannelSectionVo> mChannelSectionVos;

    public TestListInterMediary(Context context) {
        mActivity = context;
        mChannelSectionVos = new ArrayList<>();
    }

    public void setData(List<ChannelSectionVo> channelSectionVos) {
        mChannelSectionVos = channelSectionVos;
    }

    @Override
    public void setDatas(List<ChannelSectionVo> channelSectionVos) {
        mChannelSectionVos = channelSectionVos;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.el_channel_channel_class_test, parent, false);
        // Every view type gets the same layout and holder class.
        return new IconTypeViewHolder(itemView);
    }

    @Override
    public void populateViewHolder(RecyclerView.ViewHolder viewHolder, int viewType) {
        if (viewHolder instanceof IconTypeViewHolder) {

        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public int getItemCount() {
        // Fixed at 2 whatever the size of mChannelSectionVos.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public static class IconTypeViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;

        public IconTypeViewHolder(View itemView) {
            super(itemView);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }

        /**
         * Shows the section's id as the title, so mLive must be non-null.
         */
        public void bindLiveData(ChannelSectionVo mLive) {
            mTvTitle.setText(mLive.getId());
        }
    }

}
