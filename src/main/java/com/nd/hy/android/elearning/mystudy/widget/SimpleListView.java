/*
 * Lays out one child view per adapter item in a LinearLayout, with no scrolling or view recycling.
 * setAdapter rebuilds all children from a SimpleListViewAdapterFactory. Each child sends its taps
 * to this view, which passes them on with the item's position to the registered
 * OnItemClickListener.
 */
package com.nd.hy.android.elearning.mystudy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 列表视图控件, 目前只支持最基本的添加元素操作, 不支持拖拽等其他操作
 */
public class SimpleListView extends LinearLayout implements View.OnClickListener {

    private OnItemClickListener mOnItemClickListener;

    public SimpleListView(Context context) {
        super(context);
    }

    public SimpleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SimpleListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 绑定view
     *
     * @param adapterFactory 工厂类
     */
    public void setAdapter(SimpleListViewAdapterFactory adapterFactory) {
        // All children are rebuilt on every call, so every item is created and bound again.
        removeAllViews();
        for (int i = 0; i < adapterFactory.getCount(); i++) {
            try {
                View v = adapterFactory.getView(this, i);
                addView(v);
                v.setOnClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
                // If the failure came before addView, a hidden placeholder takes slot i, so later
                // child indexes still match adapter positions.
                if (getChildCount() == i) {
                    View placeholder = new View(getContext());
                    placeholder.setVisibility(View.GONE);
                    addView(placeholder);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // The position is the child index. A row that failed keeps its index through a hidden
            // placeholder, so it matches the adapter position.
            int position = indexOfChild(v);
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * May be set before or after setAdapter, since onClick reads it at tap time. With null, taps
     * are ignored.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
}
