/*
 * Keeps a RecyclerView adapter's rows in its own ArrayList and offers null-tolerant ways to read,
 * replace, insert, remove and update them. None of the mutators notify the RecyclerView, so
 * callers must issue the matching notify call after each change.
 */
package com.nd.android.im.filecollection.ui.base.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {

    protected Context mContext;

    protected List<T> mDataList;

    public BaseAdapter(Context context) {
        this.mContext = context;
        mDataList = new ArrayList<>();
    }

    public T getData(int position) {
        // Out-of-range positions give null instead of throwing; for an empty list every position
        // is out of range.
        if (position < 0 || position > (getItemCount() - 1)) {
            return null;
        } else {
            return mDataList.get(position);
        }
    }

    public List<T> getDataList() {
        return mDataList;
    }

    /**
     * Copies the given items into the owned list, so later changes to the caller's list do not
     * reach the adapter; null leaves it empty.
     */
    public void setDataList(List<T> dataList) {
        this.mDataList.clear();
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
    }

    public void addDataList(List<T> dataList) {
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
    }

    public void addDataList(List<T> dataList, int position) {
        if (dataList != null) {
            mDataList.addAll(position, dataList);
        }
    }

    public void addData(T data, int position) {
        if (data != null) {
            mDataList.add(position, data);
        }
    }

    public void removeDataList(List<T> dataList) {
        if (dataList != null && mDataList.containsAll(dataList)) {
            mDataList.removeAll(dataList);
        }
    }

    public void removeData(T data, int position) {
        // Only checks that data is present somewhere; the element removed is the one at position,
        // so the caller must pass matching values.
        if (data != null && mDataList.contains(data)) {
            mDataList.remove(position);
        }
    }

    public void updateData(T data, int position) {
        if (data != null && mDataList.contains(data)) {
            mDataList.set(position, data);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
