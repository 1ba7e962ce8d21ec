package com.nd.smartcan.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 图片浏览用的ViewPager：页面中的图片缩放(多指)时，ViewPager 拦截事件可能抛出
 * pointerIndex out of range，这里吞掉该异常
 */
public class CustomViewpager extends ViewPager {

    private static final String TAG = CustomViewpager.class.getSimpleName();

    public CustomViewpager(Context context) {
        super(context);
    }

    public CustomViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Logger.w(TAG, "onInterceptTouchEvent: " + e.getMessage());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Logger.w(TAG, "onTouchEvent: " + e.getMessage());
        }
        return false;
    }
}
