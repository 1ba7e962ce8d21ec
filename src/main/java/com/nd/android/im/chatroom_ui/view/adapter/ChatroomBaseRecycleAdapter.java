/*
 * RecyclerView adapter base that holds the rows plus the ChatRoomCategory they were loaded for.
 * Each mutator records the category it is given, changes the list and calls notifyDataSetChanged,
 * so subclasses read a category that matches the data when they bind. Subclasses build and bind
 * the views and may add extra rows on top of getRealDataSize.
 */
package com.nd.android.im.chatroom_ui.view.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomCategory;

import java.util.ArrayList;
import java.util.List;

public abstract class ChatroomBaseRecycleAdapter<T> extends RecyclerView.Adapter {
    protected Context mContext;
    protected List<T> mDataList = new ArrayList<>();
    protected ChatRoomCategory category;

    public ChatroomBaseRecycleAdapter(Context context) {
        this.mContext = context;
    }

    public ChatroomBaseRecycleAdapter(Context context, List<T> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    public List<T> getDataList() {
        return mDataList;
    }

    public void setDataList(ChatRoomCategory category, List<T> dataList) {
        mDataList.clear();
        // The category is stored even when the new list is empty, so clearing the list still
        // switches the category.
        if (!ArrayUtils.isEmpty(dataList)) {
            mDataList.addAll(dataList);
        }
        this.category = category;
        notifyDataSetChanged();
    }

    public void addDataList(ChatRoomCategory category, List<T> dataList) {
        // Empty input returns before the category is touched, so the previous category stays in
        // effect.
        if (ArrayUtils.isEmpty(dataList)) {
            return;
        }
        this.category = category;
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }


    public void addData(ChatRoomCategory category, T data) {
        if (data == null) {
            return;
        }
        this.category = category;
        mDataList.add(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return getRealDataSize();
    }

    /**
     * Counts only the data items and leaves out any extra rows a subclass adds, so subclasses that
     * override getItemCount still have the plain data size.
     */
    public int getRealDataSize() {
        return mDataList == null ? 0 : mDataList.size();
    }


    @Override
    public long getItemId(int position) {
        // Every position reports id 0.
        return 0;
    }

    public void onDestory() {
        mContext = null;
        if (mDataList != null) {
            mDataList.clear();
        }
    }

}
