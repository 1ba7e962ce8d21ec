/*
 * ViewPager whose swiping and page-change animation are both controlled by setNoScroll; swiping is
 * on until that is called with true.
 */
package com.nd.sdp.android.appraise.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager{

    private boolean noScroll = false;


    public NoScrollViewPager(Context context){
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs){
        super(context, attrs);
    }


    public void setNoScroll(boolean noScroll){
        this.noScroll = noScroll;
    }


    @Override
    public void scrollTo(int x, int y){
        super.scrollTo(x, y);
    }


    /**
     * With noScroll set, both touch handling and interception return false, so the pager neither
     * takes nor handles swipes and touches stay with its pages.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event){

        if (noScroll) {
            return false;
        } else {
            return super.onTouchEvent(event);
        }

    }


    @Override
    /*
     * 解析:如果返回false: 自己不消费这个事件,进入不了 onTouchEvent(); 如果返回true: 自己消费这个事件,并且可以执行onTouchEvent
     */
    public boolean onInterceptTouchEvent(MotionEvent event){
        if (noScroll) {
            return false;
        } else {
            return super.onInterceptTouchEvent(event);
        }

    }


    /**
     * The smoothScroll argument is ignored in both overloads: changes animate exactly when swiping
     * is enabled and jump directly when noScroll is true.
     */
    @Override
    public void setCurrentItem(int item, boolean smoothScroll){
        super.setCurrentItem(item, !noScroll);
    }


    @Override
    public void setCurrentItem(int item){
        super.setCurrentItem(item, !noScroll);
    }


}
