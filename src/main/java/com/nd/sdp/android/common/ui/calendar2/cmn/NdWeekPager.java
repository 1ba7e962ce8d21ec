package com.nd.sdp.android.common.ui.calendar2.cmn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.sdp.android.common.ui.calendar2.base.AbsView;
import com.nd.sdp.android.common.ui.calendar2.cmn.adapter.WeekPagerAdapter;

/**
 * Week pager with a height of at least 56 dp that passes taps to the current page's view. Its
 * adapter overrides only call the superclass.
 */
public class NdWeekPager extends AbsPager
{
	public NdWeekPager(Context context) {
        super(context);
    }

    public NdWeekPager(Context context, AttributeSet attrs) {
        super( context, attrs );
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = 0;

        // Only an exact height spec is honored; any other mode leaves height at 0, so the 56 dp
        // floor decides it.
        if(View.MeasureSpec.EXACTLY == View.MeasureSpec.getMode(heightMeasureSpec))
        {
            height = getMeasuredHeight();
        }
        // An exact 40 dp becomes 56 dp, while an exact 100 dp stays 100 dp.
        height = Math.max(height, ResourceUtils.dpToPx(getContext(), 56));
        setMeasuredDimension(width, height);
    }

	@Override
	public void onChildViewClick(int x, int y)
	{
        // Forwards only when the adapter is a WeekPagerAdapter and its view at the current index
        // is an AbsView.
        if(getAdapter() instanceof WeekPagerAdapter)
        {
            View view = ((WeekPagerAdapter) getAdapter()).getWeakChildAt(getCurrentItem());
            if(view instanceof AbsView)
            {
                ((AbsView) view).onTouchEventByMan(x, y);
            }
        }
	}

    @Override
    public PagerAdapter getAdapter() {
        return super.getAdapter();
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
    }
}
