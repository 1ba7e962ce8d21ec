package com.nd.hy.ele.common.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.nd.hy.ele.common.widget.util.InkDisplayUtil;

/**
 * 墨水屏（meta-data app_ink_display）上翻页不做滑动动画，直接切到目标页，避免残影
 */
public class InkViewPager extends ViewPager {

    public InkViewPager(Context context) {
        super(context);
    }

    public InkViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, !InkDisplayUtil.isInk());
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll && !InkDisplayUtil.isInk());
    }
}
