package com.nd.sdp.android.common.ui.calendar2.cmn.adapter;

import java.util.Calendar;

/**
 * Maps calendar dates to pager positions over a bounded month range. Both setRange variants return
 * the adapter so calls can be chained.
 */
public interface IMonthRangeAdapter {

    int findPositionOfMonth(Calendar date);

    int findPositionOfDay(Calendar date);

    Calendar getCalendarByPosition(int i);

    void scrollToMonth(Calendar date);

    void scrollToMonth(int i, int i2);

    void scrollToDay(Calendar date);

    void scrollToDay(Calendar date, boolean z);

    void scrollToDay(int i, int i2, int i3);

    void scrollToDay(int i, int i2, int i3, boolean z);

    IMonthRangeAdapter setRange(int i, int i2, int i3, int i4);

    IMonthRangeAdapter setRange(Calendar begin, Calendar end);
}
