/*
 * Shows consume records as uniform rows in a RecyclerView, with a single view type and no footer.
 * Each row is drawn by MyConsumeViewHolder, which receives the adapter's context at creation and
 * again with each item in bindData. The caller's list is kept by reference and extended in place
 * by addData.
 */
package com.nd.sdp.live.impl.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.live.R;
import com.nd.sdp.live.core.play.entity.LiveConsumeListItems;
import com.nd.sdp.live.impl.list.viewholder.MyConsumeViewHolder;

import java.util.List;

public class LiveMyConsumeAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<LiveConsumeListItems> mLiveConsumeList;
    private LayoutInflater mLayoutInflater;

    public LiveMyConsumeAdapter(Context context, List<LiveConsumeListItems> liveProfitListItemsList){
        mLayoutInflater=LayoutInflater.from(context);
        mContext=context;
        mLiveConsumeList=liveProfitListItemsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mLayoutInflater.inflate(R.layout.live_my_consume_item, parent, false);
        // The context is passed in here and again to bindData.
        return new MyConsumeViewHolder(mContext,itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyConsumeViewHolder myConsumeViewHolder = (MyConsumeViewHolder) holder;
        LiveConsumeListItems listItems = mLiveConsumeList.get(position);
        myConsumeViewHolder.bindData(mContext,listItems);
    }

    @Override
    public int getItemCount() {
        // The count is exactly the list size, because this list has no spinner or closing row.
        return mLiveConsumeList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public void addData(List<LiveConsumeListItems> data) {
        // An empty page adds nothing, so no redraw is triggered; data must still be non-null.
        if (!data.isEmpty()) {//Resp空集合
            mLiveConsumeList.addAll(data);
            notifyDataSetChanged();
        }
    }
}
