/*
 * Drives an hour wheel and a minute wheel over the Calendar held in the config. init pushes both
 * lists and their starting indices to the view, snapping the config's minute onto the minute step.
 * Each later wheel change writes the chosen hour or minute back into that same Calendar, which
 * getDateResult returns as it is.
 */
package com.nd.sdp.android.common.ui.timepicker.presenter.impl;

import com.nd.sdp.android.common.ui.timepicker.config.DateOfHourMinuteConfig;
import com.nd.sdp.android.common.ui.timepicker.presenter.ITimePickerPresenter;
import com.nd.sdp.android.common.ui.timepicker.view.ITextWheelView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HourMinutePresenter implements ITimePickerPresenter {
    private static final int RANGE_MAX_HOUR = 24;
    private static final int RANGE_MAX_MINUTE = 60;
    private final ITextWheelView mView;
    private final DateOfHourMinuteConfig mConfig;
    private DecimalFormat mDataFormat;

    public HourMinutePresenter(final ITextWheelView view, final DateOfHourMinuteConfig config) {
        mView = view;
        mConfig = config;
        mDataFormat = new DecimalFormat("00");
    }

    @Override
    public void init() {
        initHour();
        initMinute();
    }

    private void initHour() {
        final List<String> hourStrList = new ArrayList<>();
        // 设置时间 小时范围
        for (int index = 0; index < RANGE_MAX_HOUR; index++) {
            // The list runs 00 to 23, so a list index equals its hour value.
            hourStrList.add(mDataFormat.format(index));
        }
        final int hourIndex = mConfig.currentCalendar.get(Calendar.HOUR_OF_DAY);
        mView.onChanged(Calendar.HOUR_OF_DAY, hourStrList, hourIndex);
    }

    private List<String> mMinuteList;

    private void initMinute() {
        // 设置时间 分钟范围
        mMinuteList = new ArrayList<>();
        // Steps by minuteOffset: an offset of 15 gives 00, 15, 30, 45, and an offset of 7 gives
        // 00, 07, … 56 (9 entries).
        for (int index = 0; index < RANGE_MAX_MINUTE; index = index + mConfig.minuteOffset) {
            mMinuteList.add(mDataFormat.format(index));
        }
        // 考虑 offset 为 7 这种也不能被 60 整除的情况
        int minuteIndex = Math.round((float) mConfig.currentCalendar.get(Calendar.MINUTE) / mConfig.minuteOffset);
        // Rounding can point one past the end: minute 55 with an offset of 15 rounds 3.67 up to 4,
        // and since the list has 4 entries, this loop lowers the index to 3 (45).
        while (minuteIndex >= mMinuteList.size()) {
            --minuteIndex;
        }
        // Snaps the stored minute to the shown entry, so minute 59 with an offset of 7 (index 8)
        // becomes 56.
        mConfig.currentCalendar.set(Calendar.MINUTE, Integer.parseInt(mMinuteList.get(minuteIndex)));
        mView.onChanged(Calendar.MINUTE, mMinuteList, minuteIndex);
    }

    @Override
    public Calendar getDateResult() {
        return mConfig.currentCalendar;
    }

    @Override
    public void onChanged(final int type, final int selected) {
        switch (type) {
            case Calendar.MINUTE:
                // The minute list holds stepped values, so the value is read from the list rather
                // than taken from the index.
                mConfig.currentCalendar.set(Calendar.MINUTE, Integer.parseInt(mMinuteList.get(selected)));
                break;
            default:
                // Hour index and hour value match (index 0 is 00), so the index is stored
                // directly.
                mConfig.currentCalendar.set(Calendar.HOUR_OF_DAY, selected);
        }
    }
}
