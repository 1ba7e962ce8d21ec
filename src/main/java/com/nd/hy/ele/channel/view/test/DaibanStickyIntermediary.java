/*
 * Supplies list rows and a sticky header to StickyRecyclerViewHeaderFooterAdapter for a test list.
 * setDatas keeps the given list by reference, and getItemCount reports its size. Every position
 * reports the same view type and the same header id, so the outer adapter sees one row type and
 * one header group. Rows and the header are each inflated from their own layout, and the header
 * has no top offset.
 */
package com.nd.hy.ele.channel.view.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.stickly.recyclerview.StickyRecyclerViewHeaderFooterAdapter;

import java.util.List;

public class DaibanStickyIntermediary  implements StickyRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<RecyclerView.ViewHolder, List> {

    List<TestData> mTestDataList;
    Context mContext;

    @Override
    public void setDatas(List list) {
        try {
            mTestDataList = list;
        } catch (Exception e) {
            Ln.d("数据转化错误" + e.getMessage());
        }

    }

    public DaibanStickyIntermediary(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {

        // The same layout is used whatever viewType is passed.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.el_channel_daiban_test_list, parent, false);
        return new IconTypeViewHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns one constant for every position, so all rows share a single view type.
        return 15;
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
        // The same id for every position, so no row differs from another in header id.
        return 102;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, long headerId) {
        // headerId is not consulted; every header uses the second sticky-head layout.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.el_channel_test_list_sticky_head2, parent, false);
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
        // No top offset, unlike DynamicStickyIntermediary, which returns 50 dp.
        return 0;
    }

    /**
     * Only wraps the inflated row view and keeps no references to child views.
     */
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
