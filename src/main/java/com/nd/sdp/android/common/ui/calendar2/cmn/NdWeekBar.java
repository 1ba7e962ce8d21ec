package com.nd.sdp.android.common.ui.calendar2.cmn;

import android.content.Context;
import android.util.AttributeSet;

import com.nd.sdp.android.common.ui.calendar2.base.AbsView;
import com.nd.sdp.android.common.ui.calendar2.base.IDateCell;
import com.nd.sdp.android.common.ui.calendar2.strategy.IDrawStrategy;

import java.util.List;

/**
 * View that always measures its height as the week bar height and supplies neither date cells nor
 * drawing strategies, returning null for both. Whatever it shows comes from the base view.
 */
public class NdWeekBar extends AbsView
{

    public NdWeekBar(Context context) {
        super(context);
    }

    public NdWeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NdWeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 高度固定为 WeekBar 的高度
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The base measure runs first so the measured width is known, then only the height is
        // replaced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        setMeasuredDimension(getMeasuredWidth(), getWeekBarHeight());
    }

    @Override
    public List<IDateCell> onCreateDateCells(int widthMeasureSpec, int heightMeasureSpec)
    {
        return null;
    }

    @Override
    public List<IDrawStrategy> onCreateDrawStrategy()
    {
        return null;
    }
}
