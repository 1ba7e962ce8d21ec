/*
 * Supplies list rows to RecyclerViewHeaderFooterAdapter for a test list, without the sticky-header
 * members the sticky variants have. setDatas keeps the given list by reference, and getItemCount
 * reports its size. Every row has view type 1 and uses the same layout.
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

public class DaibanTestInterMediary  implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<RecyclerView.ViewHolder, List> {

    List<TestData> mTestDataList;
    Context mContext;

    @Override
    public void setDatas(List list) {
        try {
            // The raw List is stored without a check; its elements are not verified as TestData
            // when stored.
            mTestDataList = list;
        } catch (Exception e) {
            Ln.d("数据转化错误" + e.getMessage());
        }

    }

    public DaibanTestInterMediary(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.el_channel_daiban_test_list, parent, false);
        return new IconTypeViewHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        // The same type for every position, so the outer adapter sees one kind of row.
        return 1;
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

    public static class IconTypeViewHolder extends RecyclerView.ViewHolder {


        public IconTypeViewHolder(View item) {
            super(item);
        }

    }
}
