/*
 * Supplies the month pager with AutoMonthView pages instead of the parent adapter's default month
 * view. The overridden setters only call the parent and return this, so chained calls keep the
 * AutoMonthPagerAdapter type. postInvalidateChildViewsIfNeed reads the first entry of the model's
 * sorted selection and redraws each attached AutoMonthView page whose auto-selected day differs
 * from it.
 */
package com.nd.sdp.android.common.ui.calendar2.auto.adapter;

import android.content.Context;
import android.view.View;

import com.nd.sdp.android.common.ui.calendar2.auto.AutoMonthView;
import com.nd.sdp.android.common.ui.calendar2.base.AbsMonthView;
import com.nd.sdp.android.common.ui.calendar2.base.ICalendarClickListener;
import com.nd.sdp.android.common.ui.calendar2.cmn.NdMonthPager;
import com.nd.sdp.android.common.ui.calendar2.cmn.adapter.MonthPagerAdapter;
import com.nd.sdp.android.common.ui.calendar2.model.ICalendarModel;
import com.nd.sdp.android.common.ui.calendar2.util.CalendarUtil;

import java.util.Calendar;

public class AutoMonthPagerAdapter extends MonthPagerAdapter {

    public AutoMonthPagerAdapter(NdMonthPager pager) {
        super(pager);
    }

    /**
     * Covariant override: the range is stored by MonthPagerAdapter, and returning this lets a
     * chain such as setRange(...).setModel(...) continue on this subclass.
     */
    @Override
    public AutoMonthPagerAdapter setRange(int startYear, int startMonth, int endYear, int endMonth) {
        super.setRange(startYear, startMonth, endYear, endMonth);
        return this;
    }

    @Override
    public synchronized AutoMonthPagerAdapter setRange(Calendar startDistinct, Calendar endDistinct) {
        super.setRange(startDistinct, endDistinct);
        return this;
    }

    @Override
    public AbsMonthView onCreateMonthView(Context context) {
        return new AutoMonthView(context);
    }

    @Override
    public AutoMonthPagerAdapter addOnCalendarClickListener(ICalendarClickListener listener) {
        super.addOnCalendarClickListener(listener);
        return this;
    }

    @Override
    public AutoMonthPagerAdapter clearCalendarClickListeners() {
        super.clearCalendarClickListeners();
        return this;
    }

    @Override
    public AutoMonthPagerAdapter setModel(ICalendarModel model) {
        super.setModel(model);
        return this;
    }

    /**
     * Only pages that are currently children of the pager are checked, so pages not attached at
     * the moment are not redrawn here.
     */
    public final void postInvalidateChildViewsIfNeed() {
        // A null or empty selection has no reference day, so the method returns without redrawing
        // anything.
        if (getModel().getSortingSelectResult() == null || getModel().getSortingSelectResult().size() == 0) {
            return;
        }
        Calendar currSelectDay = getModel().getSortingSelectResult().get(0);
        for (int i = 0; i < mPager.getChildCount(); i++) {
            View child = mPager.getChildAt(i);
            if (child instanceof AutoMonthView) {
                AutoMonthView childAutoMonthView = (AutoMonthView) child;
                // Pages already showing the reference day skip the redraw; postInvalidate
                // schedules the redraw on the UI thread, so this may be called from another
                // thread.
                if (!CalendarUtil.isDayEquals(childAutoMonthView.getAutoSelectDay(), currSelectDay)) {
                    childAutoMonthView.postInvalidate();
                }
            }
        }
    }
}
