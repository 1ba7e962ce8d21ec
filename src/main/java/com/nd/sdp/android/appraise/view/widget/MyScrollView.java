/*
 * ScrollView whose scrolling can be switched off at runtime through setCanScroll; it starts out
 * scrollable.
 */
package com.nd.sdp.android.appraise.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 能决定是否能滚动的ScrollView
 */
public class MyScrollView extends ScrollView {

    public MyScrollView(Context context) {
        this(context, null);
    }


    public MyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }



    private boolean canScroll = true;



    /**
     * 设置 是否可以滚动状态
     *
     * @param canScroll true 可以滚动  false 不可以滚动
     */
    public void setCanScroll(boolean canScroll){
        this.canScroll = canScroll;
    }


    /**
     * With scrolling off it never intercepts, so gestures stay with the children and the scroll
     * view does not take over a drag from them. With scrolling on, ScrollView's own rules decide.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        /**
         *
         *     不可以滚动 返回false 可以滚动 处理事件后给自己处理
         */
        return canScroll ? super.onInterceptTouchEvent(event) : false;
    }



}
