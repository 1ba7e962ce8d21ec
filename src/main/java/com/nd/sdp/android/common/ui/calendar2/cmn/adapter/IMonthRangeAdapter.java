/*
 * Declares what a month pager adapter provides: mapping dates to pager positions and back,
 * scrolling to a month or day with optional selection, and setting the month range, with setRange
 * returning the adapter type for chaining.
 */
package com.nd.sdp.android.common.ui.calendar2.cmn.adapter;

import java.util.Calendar;

public interface IMonthRangeAdapter {

    int findPositionOfMonth(Calendar date);

    int findPositionOfDay(Calendar date);

    Calendar getCalendarByPosition(int position);

    void scrollToMonth(Calendar date);

    void scrollToMonth(int year, int month);

    void scrollToDay(Calendar date);

    void scrollToDay(Calendar date, boolean select);

    void scrollToDay(int year, int month, int day);

    void scrollToDay(int year, int month, int day, boolean select);

    IMonthRangeAdapter setRange(int startYear, int startMonth, int endYear, int endMonth);

    IMonthRangeAdapter setRange(Calendar begin, Calendar end);
}
