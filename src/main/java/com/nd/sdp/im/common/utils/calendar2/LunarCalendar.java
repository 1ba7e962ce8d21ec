package com.nd.sdp.im.common.utils.calendar2;

/**
 * A date of the Chinese lunar calendar. Months run 1..12; a leap month has the number of the
 * month it follows and isLeapMonth() true.
 */
public class LunarCalendar {

    private final int mYear;
    private final int mMonth;
    private final int mDay;
    private final boolean mLeapMonth;

    public LunarCalendar(int year, int month, int day, boolean leapMonth) {
        mYear = year;
        mMonth = month;
        mDay = day;
        mLeapMonth = leapMonth;
    }

    public int getYear() {
        return mYear;
    }

    public int getMonth() {
        return mMonth;
    }

    public int getDay() {
        return mDay;
    }

    public boolean isLeapMonth() {
        return mLeapMonth;
    }

    @Override
    public String toString() {
        return mYear + "-" + (mLeapMonth ? "*" : "") + mMonth + "-" + mDay;
    }
}
