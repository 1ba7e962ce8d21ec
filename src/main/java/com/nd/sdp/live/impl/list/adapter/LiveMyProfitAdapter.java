/*
 * Shows profit records as uniform rows in a RecyclerView, with a single view type and no footer.
 * Each row is drawn by MyProfitViewHolder, which is built with the adapter's context and is given
 * that context again with each item. addData grows the caller's list in place, so the caller and
 * the adapter always share one list.
 */
package com.nd.sdp.live.impl.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.live.R;
import com.nd.sdp.live.core.play.entity.LiveProfitListItems;
import com.nd.sdp.live.impl.list.viewholder.MyProfitViewHolder;

import java.util.List;

public class LiveMyProfitAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<LiveProfitListItems> mLiveProfitList;
    private LayoutInflater mLayoutInflater;

    public LiveMyProfitAdapter(Context context, List<LiveProfitListItems> liveProfitListItemsList){
        mLayoutInflater=LayoutInflater.from(context);
        mContext=context;
        mLiveProfitList=liveProfitListItemsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mLayoutInflater.inflate(R.layout.live_my_profit_item, parent, false);
        // The holder gets the context at construction and again with each item in bindData.
        return new MyProfitViewHolder(mContext,itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyProfitViewHolder myProfitViewHolder = (MyProfitViewHolder) holder;
        LiveProfitListItems listItems = mLiveProfitList.get(position);
        myProfitViewHolder.bindData(mContext,listItems);
    }

    @Override
    public int getItemCount() {
        // One row per record; there are no extra rows for loading or the end of the list.
        return mLiveProfitList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public void addData(List<LiveProfitListItems> data) {
        // An empty page is ignored so it causes no full redraw; a null page would still fail.
        if (!data.isEmpty()) {//Resp空集合
            mLiveProfitList.addAll(data);
            notifyDataSetChanged();
        }
    }
}
