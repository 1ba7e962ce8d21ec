/*
 * Backs the history-message search list. setData appends each page of results, or first clears
 * them when a new search starts, and stores the search key. getView passes the message and the key
 * to each row view. Every row view it creates is remembered, so onDestroy can release the views
 * along with the results, the key and the context.
 */
package com.nd.module_im.im.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nd.module_im.im.widget.ChatHistoryMsgSearchItemView;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 历史聊天记录
 */
public class ChatHistoryMsgSearchAdapter extends BaseAdapter {

    private Context mContext;
    private List<ISDPMessage> mSearchResults;
    private String mKey;
    /**
     * Holds each row view created by getView, so onDestroy can call onDestroy on each of them;
     * views handed in as convertView are not added again.
     */
    private List<ChatHistoryMsgSearchItemView> mViews;

    public ChatHistoryMsgSearchAdapter(Context context) {
        super();
        mContext = context;
    }

    public void setData(List<ISDPMessage> messages, String key, boolean isNewSearch) {
        mKey = key;
        if (mSearchResults == null) {
            mSearchResults = new ArrayList<ISDPMessage>();
        }

        // The clear skips its own notification because notifyDataSetChanged runs once after the
        // new page is appended.
        if (isNewSearch) {
            clearData(false);
        }

        // Results accumulate across calls: pages of 20 and 10 without a new search give a count of
        // 30.
        mSearchResults.addAll(messages);
        notifyDataSetChanged();
    }

    public void clearData(boolean notifyDataChange){
        if (mSearchResults != null) {
            mSearchResults.clear();
        }
        if (notifyDataChange) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mSearchResults == null ? 0 : mSearchResults.size();
    }

    @Override
    public Object getItem(int position) {
        if (position < 0 || position >= getCount()) {
            return null;
        }
        return mSearchResults.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatHistoryMsgSearchItemView view = (ChatHistoryMsgSearchItemView) convertView;
        if(view == null){
            view = new ChatHistoryMsgSearchItemView(mContext);
            if (mViews == null) {
                mViews = new ArrayList<>();
            }
            mViews.add(view);
        }
        view.setData(mSearchResults.get(position),mKey);
        return view;
    }

    public void onDestroy() {
        mContext = null;

        if (mSearchResults != null) {
            mSearchResults.clear();
            // With the list nulled, getCount reports 0 afterwards; a later setData would create a
            // fresh list.
            mSearchResults = null;
        }

        if (mViews != null) {
            for (ChatHistoryMsgSearchItemView view : mViews) {
                view.onDestroy();
            }
            mViews.clear();
        }

        mKey = null;
    }
}
