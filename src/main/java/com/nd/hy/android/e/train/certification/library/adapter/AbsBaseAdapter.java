package com.nd.hy.android.e.train.certification.library.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 持有数据列表的 BaseAdapter，子类只需实现 getView
 */
public abstract class AbsBaseAdapter<T> extends BaseAdapter {

    protected List<T> mData;

    public AbsBaseAdapter(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    public void setData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    public List<T> getData() {
        return mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        if (position < 0 || position >= mData.size()) {
            return null;
        }
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
