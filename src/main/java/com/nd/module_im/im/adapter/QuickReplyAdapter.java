/*
 * Backs a list of quick-reply texts, building each row as a QuickReplayItemView and keeping a list
 * of checked row positions. doCheckData toggles a position and refreshes the list, and setState
 * sets one item state for every row and refreshes. getView reads the reply text, the shared state
 * and the checked list for each row. Changes from setData and cleanCheckData show only after the
 * next notifyDataSetChanged.
 */
package com.nd.module_im.im.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nd.module_im.im.bean.QuickReplyList;
import com.nd.module_im.im.widget.quick_replay.QuickReplayItemView;

import java.util.ArrayList;
import java.util.List;

public class QuickReplyAdapter extends BaseAdapter{
    public static final int ITEM_HEIGHT = 48;
    private Context mContext;
    private QuickReplyList mQuickReplyList;

    /**
     * Holds row positions, not replies, so the checks stay at the same indexes after setData swaps
     * the list.
     */
    private List<Integer> mCheckedPositions = new ArrayList<Integer>();

    private QuickReplayItemView.ITEM_STATE mItemState;

    public QuickReplyAdapter(Context context, QuickReplyList quickReplyList) {
        this.mQuickReplyList = quickReplyList;
        this.mContext = context;
    }

    public void setData(QuickReplyList quickReplyList){
        mQuickReplyList = quickReplyList;
    }

    /**
     * 点击某项数据时，选中或去掉选中。
     * @param position
     */
    public void doCheckData(int position){
        if(mCheckedPositions == null){
            mCheckedPositions = new ArrayList<Integer>();
        }

        if(mCheckedPositions.contains(position)){
            // Boxing picks remove(Object); with checked [5], remove(5) would be taken as an index
            // and throw.
            mCheckedPositions.remove(Integer.valueOf(position));
        }else{
            mCheckedPositions.add(position);
        }

        notifyDataSetChanged();
    }

    public void cleanCheckData(){
        if(mCheckedPositions == null){
            return;
        }

        mCheckedPositions.clear();

    }

    public List<Integer> getCheckedPositions(){
        // Returns the live list itself, so changes a caller makes affect the checks drawn on the
        // next refresh.
        return mCheckedPositions;
    }

    public void setState(QuickReplayItemView.ITEM_STATE state){
        mItemState = state;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mQuickReplyList.size();
    }

    @Override
    public Object getItem(int position) {
        return mQuickReplyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes every recycled row came from this adapter as a QuickReplayItemView.
        QuickReplayItemView itemView = (QuickReplayItemView) convertView;
        if(itemView == null){
            itemView = new QuickReplayItemView(mContext);
        }
        // mItemState is null until setState is first called.
        itemView.setData(mQuickReplyList.get(position).getText(),mItemState);

        //刷新选中状态
        itemView.setItemIsChecked(mCheckedPositions == null ? false : mCheckedPositions.contains(position));

        return itemView;
    }
}
