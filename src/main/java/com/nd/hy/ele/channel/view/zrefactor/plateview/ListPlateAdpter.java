/*
 * Feeds a vertical RecyclerView with learning cards from a list of arbitrary items. Choosing the
 * view type, creating the holder and binding each card are all handed to LearningCard. When the
 * list is empty it shows a single empty-state row instead. mEmptyType is shared by setData,
 * getItemCount and getItemViewType: once it equals REMPTY_VIEW_TYPE, every position reports that
 * type and onBindViewHolder skips binding.
 */
package com.nd.hy.ele.channel.view.zrefactor.plateview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.refactor.elearning.carlibrary.LearningCard;
import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.module.ChannelSectionVo;

import java.util.List;

public class ListPlateAdpter extends RecyclerView.Adapter{

    private Context mActivity;
    List<Object> mData;
    /**
     * View type of the empty row. It has to differ from every type LearningCard.getViewTypeByUnit
     * returns, or onCreateViewHolder would inflate the empty layout for a card.
     */
    private static final int REMPTY_VIEW_TYPE = 50;
    int mEmptyType  = 0;

    public ListPlateAdpter(Context activity) {
        mActivity = activity;
    }



    /**
     * Keeps the caller's list itself, not a copy. A null list leaves the adapter with no rows at
     * all, while an empty list gives one empty row.
     */
    public void setData(List<Object> data) {
        try {
            mData = data;
            if(data!=null&&data.size()==0){
                mEmptyType = REMPTY_VIEW_TYPE;
            }else{
                mEmptyType = 0;
            }
        } catch (Exception e) {
            Ln.d("data 数据转化"+e.getMessage());
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        if(i == REMPTY_VIEW_TYPE){
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.el_channel_no_list_view, viewGroup, false);
            return new EmptyViewHolder(view);
        }

        return LearningCard.createViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if(!(viewHolder instanceof EmptyViewHolder)){
            // Uses the same scene key as getItemViewType, so the holder LearningCard created for a
            // type is bound under matching rules.
            LearningCard.bindViewHolder(getItemData(i), "Scenes30", viewHolder);
        }

    }

    protected Object getItemData(int i) {
        // Only reached for card rows: with an empty list every position is the empty type and
        // never calls this.
        return mData == null ? null : mData.get(i);
    }


    @Override
    public int getItemViewType(int position) {

        if(mEmptyType==REMPTY_VIEW_TYPE){
            return REMPTY_VIEW_TYPE;
        }
        return LearningCard.getViewTypeByUnit(getItemData(position), "Scenes30");
    }




    @Override
    public int getItemCount() {
        // mEmptyType is recomputed on each count so it follows the list even if the caller changed
        // it after setData, since mData is the caller's own list.
        if (mData == null) return 0;
        if(mData.size()==0){
            mEmptyType = REMPTY_VIEW_TYPE;
        }else{
            mEmptyType =0;
        }
        // an empty list still shows one row: the empty view
        return mData.size()==0?1:mData.size();
    }



    /**
     * Plain title holder that fills tv_title either from a section id or from a position number.
     */
    public class ListPlateViewHolder extends RecyclerView.ViewHolder{
        TextView mTvTitle;

        public ListPlateViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
        }
        public void bindLiveData(ChannelSectionVo channelSectionVo) {
                mTvTitle.setText(channelSectionVo.getId());

        }
        public void onBindViewHolder(int position) {
            mTvTitle.setText(position+"");
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder{

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
