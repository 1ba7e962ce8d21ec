/*
 * Supplies rows for a TestDongtaiData list to RecyclerViewHeaderFooterAdapter, inflating one
 * layout for every row. The item count is a constant 20, independent of the stored list. The view
 * type reported for each position is the list's size.
 */
package com.nd.hy.ele.channel.view.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.view.wighet.RecyclerViewHeaderFooterAdapter;

import java.util.List;

public class DongtaiTestInterMediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<RecyclerView.ViewHolder, List> {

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

    public DongtaiTestInterMediary(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.el_channel_dongtau_test_list, parent, false);
        return new IconTypeViewHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same value, for example 3 for a three-item list, or 0 before
        // setDatas is called.
        return mTestDataList == null ? 0 : mTestDataList.size();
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
        // 20 regardless of setDatas, so positions 0 through 19 are requested even when the list is
        // shorter or null.
        return 20;
    }

    public static class IconTypeViewHolder extends RecyclerView.ViewHolder {


        public IconTypeViewHolder(View item) {
            super(item);
        }

    }
}
