/*
 * Concrete month view built on AbsMonthView; it only supplies its cell drawing strategies and
 * keeps all layout and touch handling of the base class.
 */
package com.nd.sdp.android.common.ui.calendar2.cmn;

import android.content.Context;
import android.util.AttributeSet;

import com.nd.sdp.android.common.ui.calendar2.base.AbsMonthView;
import com.nd.sdp.android.common.ui.calendar2.strategy.DotStrategy;
import com.nd.sdp.android.common.ui.calendar2.strategy.IDrawStrategy;
import com.nd.sdp.android.common.ui.calendar2.strategy.NormalStrategy;
import com.nd.sdp.android.common.ui.calendar2.strategy.PicTextStrategy;
import com.nd.sdp.android.common.ui.calendar2.strategy.SelectStrategy;
import com.nd.sdp.android.common.ui.calendar2.strategy.TodayStrategy;

import java.util.ArrayList;
import java.util.List;

public class NdMonthView extends AbsMonthView
{
    public NdMonthView(Context context)
    {
        super(context);
    }

    public NdMonthView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public NdMonthView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns a new list of the normal, today, selected, picture-text and dot strategies, in that
     * order, each created with this view's context. The list matches the one AbsWeekView builds,
     * so month and week views get the same set in the same order.
     */
    @Override
    public List<IDrawStrategy> onCreateDrawStrategy()
    {
        List<IDrawStrategy> strategies = new ArrayList<>();

        strategies.add(new NormalStrategy(getContext()));
        strategies.add(new TodayStrategy(getContext()));
        strategies.add(new SelectStrategy(getContext()));
        strategies.add(new PicTextStrategy(getContext()));
        strategies.add(new DotStrategy(getContext()));

        return strategies;
    }
}
