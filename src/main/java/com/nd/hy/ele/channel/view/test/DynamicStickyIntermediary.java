/*
 * Supplies TestDongtaiData rows and a sticky header to StickyRecyclerViewHeaderFooterAdapter.
 * setDatas keeps the list by reference, and getItemCount reports its size. Every position has view
 * type 5 and header id 101, so all rows share one header. The header has a 50 dp top offset,
 * converted using the stored context. The row layout is the same one DongtaiTestInterMediary uses.
 */
package com.nd.hy.ele.channel.view.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.util.DensityUtil;
import com.nd.hy.ele.stickly.recyclerview.StickyRecyclerViewHeaderFooterAdapter;

import java.util.List;

public class DynamicStickyIntermediary  implements StickyRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<RecyclerView.ViewHolder, List> {

    List<TestDongtaiData> mTestDataList;
    Context mContext;

    @Override
    public void setDatas(List list) {
        try {
            // The raw List is stored without a check; its elements are not verified as
            // TestDongtaiData.
            mTestDataList = list;
        } catch (Exception e) {
            Ln.d("数据转化错误" + e.getMessage());
        }

    }

    public DynamicStickyIntermediary(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.el_channel_dongtau_test_list, parent, false);
        return new IconTypeViewHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        // One constant for every position.
        return 5;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {


    }

    @Override
    public Object getItem(int position) {


        return null;
    }

    @Override
    public void populateViewHolder(RecyclerView.ViewHolder baseHolder, int position) {

    }


    @Override
    public int getItemCount() {
        // 0 until setDatas is called, then the size of the stored list.
        return mTestDataList == null ? 0 : mTestDataList.size();
    }


    @Override
    public boolean isStickyEnable() {
        return true;
    }

    @Override
    public long getHeaderId(int position) {
        // A fixed id, so every row belongs to the same header group; it differs from
        // DaibanStickyIntermediary's 102.
        return 101;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, long headerId) {
        // headerId is ignored, and this intermediary's own sticky-head layout is always inflated.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.el_channel_test_list_sticky_head, parent, false);
        return new ViewHeaderHolder(v);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {

    }
    @Override
    public void beforeNotifyDataSetChanged() {

    }
    @Override
    public int stickyMarginTop(){
        // 50 dp converted by DensityUtil.dip2px with mContext, so the constructor must have
        // received a non-null context.
        return DensityUtil.dip2px(mContext,50);
    }

    public static class IconTypeViewHolder extends RecyclerView.ViewHolder {


        public IconTypeViewHolder(View item) {
            super(item);
        }

    }

    public static class ViewHeaderHolder extends RecyclerView.ViewHolder {

        public ViewHeaderHolder(View itemView) {
            super(itemView);
        }
    }

}
