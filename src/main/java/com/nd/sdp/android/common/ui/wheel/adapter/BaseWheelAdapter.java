/*
 * Adapts a list to a wheel-style scrolling list that either loops endlessly or is padded so the
 * first and last items can reach the centre row. getCount and getView share mLoop, mWheelSize and
 * mList to decide how many rows exist and which list index each row shows. bindView creates or
 * reuses an NdWheelItemView, applies the gravity and help-message flags, then lets the subclass
 * fill it through bindData. Every setter except setLoop notifies observers unconditionally and
 * returns this for chaining.
 */
package com.nd.sdp.android.common.ui.wheel.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nd.sdp.android.common.ui.wheel.NdWheelItemView;

import java.util.List;

public abstract class BaseWheelAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected List<T> mList = null;

    /**
     * True if the wheel element are looping
     */
    protected boolean mLoop = true;

    /**
     * Wheel Size
     */
    protected int mWheelSize = 5;

    protected int mGravity = Gravity.CENTER;

    protected boolean mHaveHelpMsg = false;

    protected boolean multipleColumns;
    private int mCurrentPositon = -1;

    public BaseWheelAdapter(Context context) {
        this.context = context;
    }


    protected View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new NdWheelItemView(context);
        }
        NdWheelItemView view = (NdWheelItemView) convertView;
        view.setItemGravity(mGravity);
        view.setHaveHelpMsg(mHaveHelpMsg);
        // Reset to visible because a recycled view may have been hidden as padding by getView.
        convertView.setVisibility(View.VISIBLE);
        bindData(convertView, getItem(position));
        return convertView;
    }

    protected abstract void bindData(View view, T item);

    public final void setCurrentPosition(int position) {
        mCurrentPositon = position;
    }

    @Override
    public final int getCount() {
        // Looping reports Integer.MAX_VALUE rows so scrolling never reaches an end, and getItem
        // wraps each position with modulo.
        if (mLoop && !isEmpty(mList)) {
            return Integer.MAX_VALUE;
        }
        // Example: 3 items with wheel size 5 give 3 + 5 - 1 = 7 rows, with two padding rows on
        // each side.
        return isEmpty(mList) ? 0 : (mList.size() + mWheelSize - 1);
    }

    @Override
    public final long getItemId(int position) {
        // An empty list falls back to the raw position as the id.
        return isEmpty(mList) ? position : (position % mList.size());
    }

    @Override
    public final T getItem(int position) {
        return isEmpty(mList) ? null : mList.get(position % mList.size());
    }

    public boolean isEmpty(List list) {
        return list == null || list.size() == 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Without looping, the first and last mWheelSize / 2 rows are invisible padding (-1)
        position = mLoop ? (position % mList.size()) : ((position >= mWheelSize / 2)
                && (position < (mWheelSize / 2 + mList.size())) ? (position - mWheelSize / 2) : -1);
        // Padding rows (-1) are bound with item 0 and then hidden below, rather than left unbound.
        convertView = (position == -1) ? (bindView(0, convertView, parent)) : bindView(position, convertView, parent);
        if (!mLoop) {
            if (position == -1) {
                convertView.setVisibility(View.INVISIBLE);
            } else {
                convertView.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }


    /**
     * Modify loop state
     *
     * @param isLoop loop or not
     */
    public final BaseWheelAdapter setLoop(boolean isLoop) {
        // Observers are notified only when the flag actually changes, since both getCount and the
        // row mapping depend on it.
        if (isLoop != mLoop) {
            mLoop = isLoop;
            super.notifyDataSetChanged();
        }
        return this;
    }

    public final BaseWheelAdapter setHaveHelpMsg(boolean haveHelpMsg) {
        mHaveHelpMsg = haveHelpMsg;
        super.notifyDataSetChanged();
        return this;
    }

    public final BaseWheelAdapter setWheelSize(int size) {
        mWheelSize = size;
        super.notifyDataSetChanged();
        return this;
    }

    public final BaseWheelAdapter setGravity(int gravity) {
        mGravity = gravity;
        super.notifyDataSetChanged();
        return this;
    }

    public final BaseWheelAdapter setData(List<T> list) {
        mList = list;
        super.notifyDataSetChanged();
        return this;
    }
}
