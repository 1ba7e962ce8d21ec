/*
 * Supplies the week pager with AutoWeekView pages and otherwise keeps all WeekPagerAdapter
 * behaviour. Each overridden setter calls the parent and then returns this, so chained
 * configuration calls keep the AutoWeekPagerAdapter type.
 */
package com.nd.sdp.android.common.ui.calendar2.auto.adapter;

import android.content.Context;

import com.nd.sdp.android.common.ui.calendar2.auto.AutoWeekView;
import com.nd.sdp.android.common.ui.calendar2.base.AbsView;
import com.nd.sdp.android.common.ui.calendar2.base.ICalendarClickListener;
import com.nd.sdp.android.common.ui.calendar2.cmn.NdWeekPager;
import com.nd.sdp.android.common.ui.calendar2.cmn.adapter.WeekPagerAdapter;
import com.nd.sdp.android.common.ui.calendar2.model.ICalendarModel;

import java.util.Calendar;

public class AutoWeekPagerAdapter extends WeekPagerAdapter {

    public AutoWeekPagerAdapter(NdWeekPager pager) {
        super(pager);
    }

    @Override
    public AbsView onCreateWeekView(Context context) {
        return new AutoWeekView(context);
    }

    @Override
    public AutoWeekPagerAdapter addOnCalendarClickListener(ICalendarClickListener listener) {
        super.addOnCalendarClickListener(listener);
        return this;
    }

    @Override
    public AutoWeekPagerAdapter clearCalendarClickListeners() {
        super.clearCalendarClickListeners();
        return this;
    }

    /**
     * The parent stores the selected time and the yMin to yMax bounds; this override only narrows
     * the return type so the chain can continue.
     */
    @Override
    public AutoWeekPagerAdapter setData(Calendar selectTime, int yMin, int yMax) {
        super.setData(selectTime, yMin, yMax);
        return this;
    }

    @Override
    public AutoWeekPagerAdapter setModel(ICalendarModel model) {
        super.setModel(model);
        return this;
    }
}
