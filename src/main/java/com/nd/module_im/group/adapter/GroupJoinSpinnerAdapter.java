/*
 * Spinner adapter over a list of strings that also tracks one current position and highlights it
 * in the drop-down. getView renders the closed spinner as plain text; getDropDownView colours each
 * row by whether it is the current one. setCurPosition changes only that highlight and refreshes
 * the spinner.
 */
package com.nd.module_im.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.group_joinpolicy.R;

public class GroupJoinSpinnerAdapter extends BaseAdapter {

    private List<String> mStringList = new ArrayList<>();
    private Context mContext;
    private int mCurPosition = 0;

    public GroupJoinSpinnerAdapter(Context context){
        this.mContext = context;
    }

    public void setStringList(List<String> stringList) {
        // Keeps the caller's list itself, not a copy; null is allowed and counts as zero items.
        mStringList = stringList;
        notifyDataSetChanged();
    }

    public List<String> getStringList() {
        return mStringList;
    }

    public void setCurPosition(int position) {
        mCurPosition = position;
        notifyDataSetChanged();
    }

    public int getCurPosition() {
        return mCurPosition;
    }

    @Override
    public int getCount() {
        return null == mStringList ? 0 : mStringList.size();
    }

    @Override
    public String getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        if (position >= 0 && position < getCount()) {
            return mStringList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Indexes the list directly, so the position must be below getCount().
        String data = mStringList.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.im_chat_group_join_spinner_view, parent, false);
        }
        // Both inflated layouts must have a TextView as their root, or this cast throws.
        TextView textView = (TextView)convertView;
        textView.setText(data);
        return textView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.im_chat_group_join_spinner_drop_down_view, parent, false);
        }
        TextView textView = (TextView)convertView;
        textView.setText(mStringList.get(position));
        // Both branches set a colour because reused views may still carry the highlight from
        // another position.
        if (position == mCurPosition) {
            textView.setBackgroundColor(mContext.getResources().getColor(R.color.general_bg_white_ripple_pressed));
        } else {
            textView.setBackgroundColor(mContext.getResources().getColor(R.color.general_bg_white_ripple_normal));
        }
        return convertView;
    }
}
