/*
 * Month view for the picker that hands its base view six draw strategies; the constructors only
 * pass through to AbsMonthView.
 */
package com.nd.sdp.android.common.ui.calendar2.picker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.nd.sdp.android.common.ui.calendar2.base.AbsMonthView;
import com.nd.sdp.android.common.ui.calendar2.strategy.DotStrategy;
import com.nd.sdp.android.common.ui.calendar2.strategy.IDrawStrategy;
import com.nd.sdp.android.common.ui.calendar2.strategy.NormalStrategy;
import com.nd.sdp.android.common.ui.calendar2.strategy.SelectStrategy;
import com.nd.sdp.android.common.ui.calendar2.strategy.TodayStrategy;
import com.nd.sdp.android.common.ui.calendar2.strategy.picker.DisableStrategy;
import com.nd.sdp.android.common.ui.calendar2.strategy.picker.PickerTextStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * 日历选取组件
 */
public class PickerMonthView extends AbsMonthView {

    public PickerMonthView(Context context) {
        super(context);
    }

    public PickerMonthView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PickerMonthView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds a fresh list on each call with normal, select, disable, today, picker text and dot
     * strategies, in that order; the disable and text strategies come from the picker strategy
     * package, the rest from the general one. Reordering the adds changes the order in which the
     * base class receives them.
     */
    @Override
    public List<IDrawStrategy> onCreateDrawStrategy() {
        List<IDrawStrategy> strategies = new ArrayList<>();
        strategies.add(new NormalStrategy(getContext()));
        strategies.add(new SelectStrategy(getContext()));
        strategies.add(new DisableStrategy(getContext()));
        strategies.add(new TodayStrategy(getContext()));
        strategies.add(new PickerTextStrategy(getContext()));
        strategies.add(new DotStrategy(getContext()));
        return strategies;
    }
}
