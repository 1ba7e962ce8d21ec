/*
 * Month pager whose height follows the page on screen. Selecting a page requests a new layout, and
 * onMeasure then measures the current page and sizes the pager to it. Taps found by the base pager
 * go to the current page's view.
 */
package com.nd.sdp.android.common.ui.calendar2.cmn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.sdp.android.common.ui.calendar2.base.AbsView;
import com.nd.sdp.android.common.ui.calendar2.cmn.adapter.MonthPagerAdapter;

public class NdMonthPager extends AbsPager
{
	public NdMonthPager(Context context) {
        super(context);
        initListener();
    }

    public NdMonthPager(Context context, AttributeSet attrs) {
        super( context, attrs );
        initListener();
    }

    /**
     * 初始化页面监听器, 以便让MonthView的高度起到自适应左右滑动变化的目的
     */
    private void initListener()
    {
        addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                // Triggers a new measure so the pager height adapts to the newly selected month.
                requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });
    }

	@Override
	public void onChildViewClick(int x, int y)
	{
        // Forwards only when the adapter is a MonthPagerAdapter and its view at the current index
        // is an AbsView; otherwise the tap is dropped.
        if(getAdapter() instanceof MonthPagerAdapter)
        {
            View view = ((MonthPagerAdapter) getAdapter()).getWeakChildAt(getCurrentItem());
            if(view instanceof AbsView)
            {
                ((AbsView) view).onTouchEventByMan(x, y);
            }
        }
	}

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Looks up a descendant whose id equals the current page index; if none is found the
        // height falls back as measureHeight describes.
        View view = findViewById(getCurrentItem());
        if (view != null)
        {
            view.measure(widthMeasureSpec, heightMeasureSpec);
        }
        int height = measureHeight(heightMeasureSpec, view);
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    /**
     * 根据当前页的测量高度计算 Pager 的高度, 结果为0时采用默认高度
     */
    private int measureHeight(int measureSpec, View view)
    {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int result = 0;
        // EXACTLY这种情况下, 直接采用给定的高度
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            int measuredHeight = view != null ? view.getMeasuredHeight() : 0;
            // For AT_MOST with a 800 px limit and a 600 px page, the result is 600.
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(measuredHeight, specSize);
            } else {
                result = measuredHeight;    // UNSPECIFIED 时采用当前页的测量高度
            }
        }
        // A zero result, from a missing or empty page, becomes 321 dp.
        if(0 == result)
        {
            result = ResourceUtils.dpToPx(getContext(), 321);
        }
        return result;
    }
}
