package com.nd.sdp.android.common.timepicker2.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter of a wheel. Without looping, half a wheel of blank rows pads the list at each end, so the first and last
 * items can reach the middle row; with looping the list repeats (the count is Integer.MAX_VALUE).
 */
public abstract class BaseWheelAdapter<T> extends BaseAdapter {

    protected List<T> mList;
    protected boolean mLoop;
    protected int mWheelSize = 5;
    protected int mGravity = Gravity.CENTER;
    protected int mCurrentPositon = -1;

    /** Binds the item at index (into the data) to a row view. */
    public abstract View bindView(int index, View convertView, ViewGroup parent);

    @Override
    public final int getCount() {
        if (mList == null || mList.isEmpty()) {
            return 0;
        }
        return mLoop ? Integer.MAX_VALUE : mList.size() + mWheelSize - 1;
    }

    @Override
    public final long getItemId(int position) {
        return (mList == null || mList.isEmpty()) ? position : position % mList.size();
    }

    @Override
    public final T getItem(int position) {
        return (mList == null || mList.isEmpty()) ? null : mList.get(position % mList.size());
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int index;
        if (mLoop) {
            index = position % mList.size();
        } else if (position < mWheelSize / 2 || position >= mWheelSize / 2 + mList.size()) {
            index = -1;
        } else {
            index = position - mWheelSize / 2;
        }
        View view = bindView(index == -1 ? 0 : index, convertView, parent);
        if (!mLoop) {
            view.setVisibility(index == -1 ? View.INVISIBLE : View.VISIBLE);
        }
        return view;
    }

    public final BaseWheelAdapter<T> setData(List<T> list) {
        mList = list;
        notifyDataSetChanged();
        return this;
    }

    public final BaseWheelAdapter<T> setLoop(boolean loop) {
        if (loop != mLoop) {
            mLoop = loop;
            notifyDataSetChanged();
        }
        return this;
    }

    public final BaseWheelAdapter<T> setWheelSize(int wheelSize) {
        mWheelSize = wheelSize;
        notifyDataSetChanged();
        return this;
    }

    public final BaseWheelAdapter<T> setGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    /** The data index now in the middle row. */
    public final void setCurrentPosition(int position) {
        mCurrentPositon = position;
    }

    public final int getCurrentPosition() {
        return mCurrentPositon;
    }
}
