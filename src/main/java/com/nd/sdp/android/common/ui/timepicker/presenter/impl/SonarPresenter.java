/*
 * Drives a group of numeric wheels for year, month, day and optionally hour and minute, keeping
 * one selected Calendar between the minimum and maximum held in the shared PickerConfig. The
 * selection lives in two places in that config: currentCalendar is what gets written, and
 * curWheelCalendar holds its split-out 1-based fields, which every range calculation reads.
 * setCurCalendarValidate keeps the two in step after each write. init sends every wheel its range
 * and selected position; when a wheel moves, onChanged writes the calendar, clamps it, and
 * re-initialises every smaller wheel, since their ranges depend on the larger fields.
 */
package com.nd.sdp.android.common.ui.timepicker.presenter.impl;

import com.nd.sdp.android.common.ui.timepicker.config.PickerConfig;
import com.nd.sdp.android.common.ui.timepicker.data.WheelCalendarWithTime;
import com.nd.sdp.android.common.ui.timepicker.presenter.ICorrelateViewPresenter;
import com.nd.sdp.android.common.ui.timepicker.util.DateAndTimeUtil;
import com.nd.sdp.android.common.ui.timepicker.view.INumericWheelView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SonarPresenter implements ICorrelateViewPresenter {

    private final PickerConfig mConfig;
    private final INumericWheelView mView;

    /**
     * Labels of the minute wheel as last built by initMinute; updateMinute turns a wheel position
     * back into a minute through this list, so initMinute must run before any minute change
     * arrives.
     */
    private List<String> mMinuteList;
    /**
     * Pads to two digits, so minute 5 is shown as "05"; Integer.parseInt later reads the label
     * back as 5.
     */
    private DecimalFormat mDataFormat;

    public SonarPresenter(INumericWheelView view, PickerConfig config) {
        mView = view;
        mConfig = config;
        mDataFormat = new DecimalFormat("00");
        checkValidate();
    }

    /**
     * Equal bounds pass the check; a current value outside the range is reset to the minimum, not
     * the maximum, and the wheel fields are refreshed to match.
     */
    private void checkValidate() {
        if (mConfig.maxCalendar.compareTo(mConfig.minCalendar) < 0) {
            throw new IllegalArgumentException("MaxCalendar should be greater than minCalendar");
        }

        if (mConfig.currentCalendar.compareTo(mConfig.maxCalendar) > 0 ||
                mConfig.currentCalendar.compareTo(mConfig.minCalendar) < 0) {
            // A clone keeps later edits to the selection from moving the minimum bound itself.
            mConfig.currentCalendar = (Calendar) mConfig.minCalendar.clone();
            mConfig.curWheelCalendar.setData(mConfig.currentCalendar);
        }
    }

    @Override
    public void init() {
        initByField(Calendar.YEAR);
    }

    private void initByField(int field) {
        // Falls through on purpose: a field re-initialises itself and every smaller field.
        switch (field) {
            case Calendar.YEAR:
                initYear();
            case Calendar.MONTH:
                initMonth();
            case Calendar.DAY_OF_MONTH:
                initDay();
            case Calendar.HOUR_OF_DAY:
                initHour();
            case Calendar.MINUTE:
                initMinute();
            default:
                break;
        }
    }

    private void initYear() {
        // The last argument is the selected position counted from the range start, e.g. min year
        // 2019 and current 2021 give position 2.
        mView.onChanged(Calendar.YEAR, mConfig.minWheelCalendar.year,
                mConfig.maxWheelCalendar.year, null,
                mConfig.curWheelCalendar.year - mConfig.minWheelCalendar.year);
    }

    /**
     * Months run 1 to 12 unless the current year is a bound year; e.g. min 2020-03 with current
     * 2020-05 gives start 3 and position 2.
     */
    private void initMonth() {
        int startIndex = DateAndTimeUtil.isTimeEquals(mConfig.minWheelCalendar,
                mConfig.curWheelCalendar.year) ?
                mConfig.minWheelCalendar.month : 1;
        int endIndex = DateAndTimeUtil.isTimeEquals(mConfig.maxWheelCalendar,
                mConfig.curWheelCalendar.year) ?
                mConfig.maxWheelCalendar.month : 12;

        mView.onChanged(Calendar.MONTH, startIndex, endIndex,
                null, mConfig.curWheelCalendar.month - startIndex);
    }

    private void initDay() {
        // Days span the whole month unless the current month is a bound month; for February 2024
        // with no bound in it the range is 1 to 29.
        int startIndex = DateAndTimeUtil.isTimeEquals(mConfig.minWheelCalendar,
                mConfig.curWheelCalendar.year, mConfig.curWheelCalendar.month) ?
                mConfig.minWheelCalendar.day : 1;
        int endIndex = DateAndTimeUtil.isTimeEquals(mConfig.maxWheelCalendar,
                mConfig.curWheelCalendar.year, mConfig.curWheelCalendar.month) ?
                mConfig.maxWheelCalendar.day :
                DateAndTimeUtil.getMaxDayOfMonth(
                        mConfig.curWheelCalendar.year, mConfig.curWheelCalendar.month);

        mView.onChanged(Calendar.DAY_OF_MONTH, startIndex, endIndex,
                null, mConfig.curWheelCalendar.day - startIndex);
    }

    private void initHour() {
        // Hour and minute wheels are only driven when the wheel calendar carries a time; the hour
        // range is 0 to 23 unless the current day is a bound day.
        if (mConfig.curWheelCalendar instanceof WheelCalendarWithTime) {
            int startIndex = DateAndTimeUtil.isTimeEquals(mConfig.minWheelCalendar,
                    mConfig.curWheelCalendar.year, mConfig.curWheelCalendar.month, mConfig.curWheelCalendar.day) ?
                    ((WheelCalendarWithTime) mConfig.minWheelCalendar).hour : 0;
            int endIndex = DateAndTimeUtil.isTimeEquals(mConfig.maxWheelCalendar,
                    mConfig.curWheelCalendar.year, mConfig.curWheelCalendar.month, mConfig.curWheelCalendar.day) ?
                    ((WheelCalendarWithTime) mConfig.maxWheelCalendar).hour : 23;

            mView.onChanged(Calendar.HOUR_OF_DAY, startIndex, endIndex, null,
                    ((WheelCalendarWithTime) mConfig.curWheelCalendar).hour - startIndex);
        }
    }

    private void initMinute() {
        if (mConfig.curWheelCalendar instanceof WheelCalendarWithTime) {
            int startIndex = DateAndTimeUtil.isTimeEquals(mConfig.minWheelCalendar,
                    mConfig.curWheelCalendar.year, mConfig.curWheelCalendar.month, mConfig.curWheelCalendar.day,
                    ((WheelCalendarWithTime) mConfig.curWheelCalendar).hour) ?
                    ((WheelCalendarWithTime) mConfig.minWheelCalendar).minute : 0;
            int endIndex = DateAndTimeUtil.isTimeEquals(mConfig.maxWheelCalendar,
                    mConfig.curWheelCalendar.year, mConfig.curWheelCalendar.month, mConfig.curWheelCalendar.day,
                    ((WheelCalendarWithTime) mConfig.curWheelCalendar).hour) ?
                    ((WheelCalendarWithTime) mConfig.maxWheelCalendar).minute : 59;

            // Labels step by minuteOffset from the start, so start 0, end 59 and step 15 give 00,
            // 15, 30, 45.
            mMinuteList = new ArrayList<>();
            for (int i = startIndex; i <= endIndex; i += mConfig.minuteOffset) {
                mMinuteList.add(mDataFormat.format(i));
            }
            for (int minute = Math.round(mConfig.currentCalendar.get(Calendar.MINUTE) / (float) mConfig.minuteOffset);
                 minute >= mMinuteList.size(); minute--) {
            }

            int index = getCurItemIndex(startIndex);
            // Writes the snapped minute back so the calendar matches the label the wheel shows,
            // e.g. 37 with step 5 becomes 35.
            mConfig.currentCalendar.set(Calendar.MINUTE, Integer.parseInt(mMinuteList.get(index)));
            mView.onChanged(Calendar.MINUTE, startIndex, endIndex, mMinuteList, index);
        }
    }

    /**
     * Integer division truncates: minute 37, start 0 and step 5 give (37 - 0) / 5 = 7, the label
     * "35".
     */
    private int getCurItemIndex(int startIndex) {
        return (((WheelCalendarWithTime) mConfig.curWheelCalendar).minute - startIndex) / mConfig.minuteOffset;
    }

    /**
     * newVal is the wheel position, an offset from that wheel's start, so each update rebuilds the
     * start the same way the matching init method did and adds newVal to it.
     */
    @Override
    public void onChanged(int field, int newVal) {
        switch (field) {
            case Calendar.YEAR:
                updateYear(newVal);
                break;
            case Calendar.MONTH:
                updateMonth(newVal);
                break;
            case Calendar.DAY_OF_YEAR:
                updateDayOfYear(newVal);
                break;
            case Calendar.DAY_OF_MONTH:
                updateDay(newVal);
                break;
            case Calendar.HOUR_OF_DAY:
                updateHour(newVal);
                break;
            case Calendar.MINUTE:
                updateMinute(newVal);
                break;
            default:
                break;
        }
    }

    private void updateDayOfYear(int newVal) {
        int startIndex = (
                mConfig.minWheelCalendar.year == mConfig.curWheelCalendar.year &&
                        mConfig.minWheelCalendar.month == mConfig.curWheelCalendar.month
        ) ? mConfig.minWheelCalendar.day : 1;

        mConfig.currentCalendar.set(Calendar.DAY_OF_YEAR, startIndex + newVal);
        setCurCalendarValidate();
        // Only the hour and minute wheels are rebuilt after this change.
        initByField(Calendar.HOUR_OF_DAY);
    }

    private void updateYear(int newVal) {
        int startIndex = mConfig.minWheelCalendar.year;

        int index = startIndex + newVal;
        // When the current day is the month's last day, or does not exist in the new year, the day
        // moves to the new month's last day; e.g. 2020-02-29 moved to 2021 becomes 2021-02-28, and
        // 2021-02-28 moved to 2024 becomes 2024-02-29.
        if (isLastDayOfMonth(mConfig.curWheelCalendar.year, mConfig.curWheelCalendar.month, mConfig.curWheelCalendar.day)
                || !isExistedDayOfMonth(index, mConfig.curWheelCalendar.month, mConfig.curWheelCalendar.day)) {
            mConfig.currentCalendar.set(Calendar.DAY_OF_MONTH,
                    DateAndTimeUtil.getMaxDayOfMonth(index, mConfig.curWheelCalendar.month));
        }
        // The day is fixed before the year so the lenient Calendar never holds a day that spills
        // into the next month.
        mConfig.currentCalendar.set(Calendar.YEAR, index);
        setCurCalendarValidate();
        initByField(Calendar.MONTH);
    }

    private void updateMonth(int newVal) {
        int startIndex = (mConfig.minWheelCalendar.year == mConfig.curWheelCalendar.year) ?
                mConfig.minWheelCalendar.month : 1;

        // Same start rule as initMonth, so position 0 is the minimum month in the minimum year and
        // January otherwise.
        int index = startIndex + newVal;

        // Same last-day rule as updateYear; e.g. January 31 moved to February 2021 becomes
        // February 28.
        if (isLastDayOfMonth(mConfig.curWheelCalendar.year, mConfig.curWheelCalendar.month, mConfig.curWheelCalendar.day)
                || !isExistedDayOfMonth(mConfig.curWheelCalendar.year, index, mConfig.curWheelCalendar.day)) {
            mConfig.currentCalendar.set(Calendar.DAY_OF_MONTH,
                    DateAndTimeUtil.getMaxDayOfMonth(mConfig.curWheelCalendar.year, index));
        }
        // Calendar.MONTH is zero-based, while wheel months are 1-based.
        mConfig.currentCalendar.set(Calendar.MONTH, index - 1);
        setCurCalendarValidate();
        initByField(Calendar.DAY_OF_MONTH);
    }

    private void updateDay(int newVal) {
        int startIndex = (
                mConfig.minWheelCalendar.year == mConfig.curWheelCalendar.year &&
                        mConfig.minWheelCalendar.month == mConfig.curWheelCalendar.month
        ) ? mConfig.minWheelCalendar.day : 1;

        // Calendar.DATE is the same field as DAY_OF_MONTH.
        mConfig.currentCalendar.set(Calendar.DATE, startIndex + newVal);
        setCurCalendarValidate();
        initByField(Calendar.HOUR_OF_DAY);
    }

    private void updateHour(int newVal) {
        if (mConfig.curWheelCalendar instanceof WheelCalendarWithTime) {
            int startIndex = (
                    mConfig.minWheelCalendar.year == mConfig.curWheelCalendar.year &&
                            mConfig.minWheelCalendar.month == mConfig.curWheelCalendar.month &&
                            mConfig.minWheelCalendar.day == mConfig.curWheelCalendar.day
            ) ? ((WheelCalendarWithTime) mConfig.minWheelCalendar).hour : 0;

            mConfig.currentCalendar.set(Calendar.HOUR_OF_DAY, startIndex + newVal);
            setCurCalendarValidate();

            // Only the minute wheel depends on the hour, so only it is rebuilt.
            initByField(Calendar.MINUTE);
        }
    }

    private void updateMinute(int newVal) {
        if (mConfig.curWheelCalendar instanceof WheelCalendarWithTime) {
            // The position indexes the label list, so with step 15 position 2 sets minute 30.
            mConfig.currentCalendar.set(Calendar.MINUTE, Integer.parseInt(mMinuteList.get(newVal)));
            setCurCalendarValidate();
        }
    }

    @Override
    public void update(Calendar calendar) {
        // The caller's Calendar is stored without a copy, so later wheel changes modify that
        // object unless a clamp swaps in a clone.
        mConfig.currentCalendar = calendar;
        setCurCalendarValidate();
        init();
    }

    @Override
    public Calendar getDateResult() {
        // After a clamp this is a clone of a bound, not the object given to update.
        return mConfig.currentCalendar;
    }

    private boolean isLastDayOfMonth(int year, int month, int day) {
        // The month is 1-based, as in DateAndTimeUtil.getMaxDayOfMonth.
        return DateAndTimeUtil.getMaxDayOfMonth(year, month) == day;
    }

    private boolean isExistedDayOfMonth(int year, int month, int day) {
        return DateAndTimeUtil.getMaxDayOfMonth(year, month) >= day;
    }

    /**
     * Must follow every write to currentCalendar, because the init methods read curWheelCalendar
     * for ranges and positions; an out-of-range value is replaced with a clone of the nearer
     * bound.
     */
    private void setCurCalendarValidate() {
        if (mConfig.currentCalendar.compareTo(mConfig.maxCalendar) > 0) {
            mConfig.currentCalendar = (Calendar) mConfig.maxCalendar.clone();
        } else if (mConfig.currentCalendar.compareTo(mConfig.minCalendar) < 0) {
            mConfig.currentCalendar = (Calendar) mConfig.minCalendar.clone();
        }

        mConfig.curWheelCalendar.setData(mConfig.currentCalendar);
    }
}
