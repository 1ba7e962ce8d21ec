package com.nd.setting.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 以 IViewProxy 为行视图的列表适配器; 子类给出行视图
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mList;

    public BaseListAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * 新的行视图
     */
    public abstract IViewProxy<T> getProxy();

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        IViewProxy<T> proxy;
        if (convertView != null && convertView.getTag() instanceof IViewProxy) {
            proxy = (IViewProxy<T>) convertView.getTag();
        } else {
            proxy = getProxy();
            proxy.getView().setTag(proxy);
        }
        proxy.setData(getItem(position), position, getCount(), null);
        return proxy.getView();
    }
}
