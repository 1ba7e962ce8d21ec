package com.google.android.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

/**
 * TabLayout 的扩展：可指定一屏显示的列数（各 Tab 等宽），并可监听横向滚动
 */
public class NDCompatTabLayout extends TabLayout {

    /**
     * 横向滚动回调
     */
    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private OnScrollChangedListener mOnScrollChangedListener;
    private int mColumn;

    public NDCompatTabLayout(Context context) {
        super(context);
    }

    public NDCompatTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NDCompatTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        mOnScrollChangedListener = listener;
    }

    /**
     * 一屏显示的列数，小于等于 0 时按内容宽度
     */
    public void setColomn(int column) {
        mColumn = column;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mColumn > 0 && getChildCount() > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int tabWidth = width / mColumn;
            ViewGroup strip = (ViewGroup) getChildAt(0);
            for (int i = 0; i < strip.getChildCount(); i++) {
                View tabView = strip.getChildAt(i);
                tabView.setMinimumWidth(tabWidth);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedListener != null) {
            mOnScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
