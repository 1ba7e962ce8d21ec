/*
 * Generic list-adapter base that holds the items for a ListView-style widget and leaves view
 * creation to subclasses. Each mutator changes the held list and then calls notifyDataSetChanged
 * so the attached view redraws. Reads tolerate a null list: the count becomes 0, and an
 * out-of-range getItem returns null. onDestroy empties the list and drops the context.
 */
package com.nd.android.im.chatroom_ui.view.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.nd.android.coresdk.common.tools.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class ChatroomBaseAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDataList = new ArrayList<>();

    public ChatroomBaseAdapter(Context context) {
        this.mContext = context;
    }

    public ChatroomBaseAdapter(Context context, List<T> dataList) {
        this.mContext = context;
        // Keeps the caller's list object itself rather than a copy, so changes made through the
        // adapter and through the caller's reference affect the same list.
        this.mDataList = dataList;
    }

    public List<T> getDataList() {
        return mDataList;
    }

    public void setDataList(List<T> dataList) {
        // The copy is taken before clear so that passing getDataList() back in works: without it,
        // clear would empty the very list about to be re-added, leaving zero items.
        List<T> source = dataList == null ? null : new ArrayList<>(dataList);
        mDataList.clear();
        if (!ArrayUtils.isEmpty(source)) {
            mDataList.addAll(source);
        }
        notifyDataSetChanged();
    }

    public void addDataList(List<T> dataList) {
        if (ArrayUtils.isEmpty(dataList)) {
            return;
        }
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void removeData(T data) {
        mDataList.remove(data);
        notifyDataSetChanged();
    }

    public void addData(T data) {
        if (data == null) {
            return;
        }
        mDataList.add(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public T getItem(int position) {
        if (position >= 0 && position < getCount()) {
            return mDataList.get(position);
        }
        else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow row order rather than item identity.
        return position;
    }

    public void onDestroy() {
        if (mDataList != null) {
            mDataList.clear();
        }
        mContext = null;
    }

}
