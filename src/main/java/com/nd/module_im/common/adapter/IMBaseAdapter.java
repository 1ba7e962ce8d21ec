package com.nd.module_im.common.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：持有数据列表，子类实现getView
 */
public abstract class IMBaseAdapter<T> extends BaseAdapter {

    protected final Context mBaseContext;
    protected final List<T> mData = new ArrayList<>();

    public IMBaseAdapter(Context context) {
        mBaseContext = context;
    }

    /**
     * 追加数据并刷新
     */
    public void addData(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        mData.addAll(data);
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
}
