package com.nd.android.sdp.common.photopicker.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 目录列表适配器基类：子类给出条目布局、ViewHolder 及数据绑定
 */
public abstract class BaseDirectoryAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mData = new ArrayList<>();

    public BaseDirectoryAdapter(Activity activity) {
        mContext = activity;
    }

    public abstract int getItemLayoutResId();

    public abstract Object getViewHolder(View rootView);

    public abstract void setItemData(int position, T item, Object viewHolder);

    /**
     * 替换全部数据并刷新，null 视为空列表
     */
    public void setData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(getItemLayoutResId(), parent, false);
            holder = getViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = convertView.getTag();
        }
        setItemData(position, getItem(position), holder);
        return convertView;
    }
}
