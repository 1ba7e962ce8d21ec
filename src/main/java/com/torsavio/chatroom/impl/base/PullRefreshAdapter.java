/*
 * Base RecyclerView adapter over a list of items that reserves one extra item slot while more data
 * is expected. It also supports prepending a loaded batch.
 */
package com.torsavio.chatroom.impl.base;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class PullRefreshAdapter<T> extends RecyclerView.Adapter {
    private boolean mHasMoreData = true;

    protected LayoutInflater mLayoutInflater;
    protected List<T> data = new ArrayList<>();

    public PullRefreshAdapter(Context context, List<T> data) {
        mLayoutInflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // For example, 10 items with more data expected gives 11.
        return data.size() + (mHasMoreData ? 1 : 0);
    }

    public void setHasMoreData(boolean hasMoreData) {
        mHasMoreData = hasMoreData;
    }

    public void addData(List<T> moreData) {
        if (moreData != null && moreData.size() != 0) {
            // New items end up before the existing ones, and the passed-in list is itself modified
            // to hold the merged result.
            moreData.addAll(data);
            data.clear();
            data.addAll(moreData);
            notifyDataSetChanged();
        }
    }

    public int getDataSize() {
        return data == null ? 0 : data.size();
    }
}
