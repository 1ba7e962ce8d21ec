/*
 * Drives three lunar wheels (year, month, day) bounded by the config's minimum and maximum
 * ChineseCalendar. curCNCalendar is the selected date, and curCNWheelCalendar is an int copy of it
 * that every wheel builder reads. A wheel change updates curCNCalendar, clamps it into range and
 * refreshes the copy, then rebuilds only the wheels below it. A changed year rebuilds month and
 * day, and a changed month rebuilds day. Wheel indices are offsets from the first allowed value,
 * so building and reading a wheel must use the same minimum.
 */
package com.nd.sdp.android.common.ui.timepicker.presenter.impl;

import com.nd.sdp.android.common.ui.timepicker.config.DateOfSonarLunarConfig;
import com.nd.sdp.android.common.ui.timepicker.data.ChineseCalendar;
import com.nd.sdp.android.common.ui.timepicker.presenter.ICorrelateViewPresenter;
import com.nd.sdp.android.common.ui.timepicker.util.ChineseCalendarUtil;
import com.nd.sdp.android.common.ui.timepicker.view.ITextWheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class LunarPresenter implements ICorrelateViewPresenter {
    private ITextWheelView mView;
    private DateOfSonarLunarConfig mConfig;

    public LunarPresenter(final ITextWheelView view, final DateOfSonarLunarConfig config) {
        mView = view;
        this.mConfig = config;

        checkValidate();
    }

    private void checkValidate() {
        // A reversed range is rejected. A current date outside the range is reset to a copy of the
        // minimum, even when it lies above the maximum.
        if (mConfig.maxCNCalendar.compareTo(mConfig.minCNCalendar) < 0) {
            throw new IllegalArgumentException("MaxChineseCalendar should be greater than minChineseCalendar");
        }

        if ((mConfig.curCNCalendar.compareTo(mConfig.maxCNCalendar) > 0)
                || (mConfig.curCNCalendar.compareTo(mConfig.minCNCalendar) < 0)) {
            mConfig.curCNCalendar = (ChineseCalendar) mConfig.minCNCalendar.clone();
            mConfig.curCNWheelCalendar.setData(mConfig.curCNCalendar);
        }
    }

    @Override
    public void init() {
        initByField(Calendar.YEAR);
    }

    private void initByField(final int field) {
        switch (field) {
            case Calendar.YEAR:
                initYear();
                initMonth();
                initDay();
                break;
            case Calendar.MONTH:
                initMonth();
                initDay();
                break;
            case Calendar.DAY_OF_MONTH:
                initDay();
                break;
            default:
        }
    }

    /**
     * 根据配置类，
     * 初始化年份的时间选择控件
     */
    private void initYear() {
        final List<String> yearList = new ArrayList<>();
        for (int year = mConfig.minCNWheelCalendar.year; year <= mConfig.maxCNWheelCalendar.year; year++) {
            yearList.add(ChineseCalendarUtil.getLunarNameOfYear(year));
        }
        // Index is an offset from the first listed year: with a minimum year of 2000 and a current
        // year of 2003, index 3 is selected.
        final int lunarCurrentTextIndex = mConfig.curCNWheelCalendar.year - mConfig.minCNWheelCalendar.year;
        mView.onChanged(Calendar.YEAR, yearList, lunarCurrentTextIndex);
    }


    /**
     * 月份列表数量是动态变化的：每一年的月份（是否有闰月）以及可选范围都不同
     */
    private void initMonth() {
        // 月份可能会有闰月的出现【如果没有闰月】或【有闰月，但闰月已经过滤掉了】
        final List monthList = new ArrayList();
        // Returns 0 when the year has no leap month. Otherwise the code matches months equal to
        // this value as the leap month and uses its absolute value as its number.
        final int monthLeapByYear = ChineseCalendarUtil.getMonthLeapByYear(mConfig.curCNWheelCalendar.year);

        int minChoosedNum;
        int maxChoosedNum;

        // 当前年份 不存在 闰月
        if (monthLeapByYear == 0) {
            minChoosedNum = 1;
            maxChoosedNum = 12;
            if (mConfig.curCNWheelCalendar.year == mConfig.minCNWheelCalendar.year) {
                minChoosedNum = mConfig.minCNWheelCalendar.month;
            }
            if (mConfig.curCNWheelCalendar.year == mConfig.maxCNWheelCalendar.year) {
                maxChoosedNum = mConfig.maxCNWheelCalendar.month;
            }

            for (int index = minChoosedNum; index <= maxChoosedNum; index++) {
                monthList.add(ChineseCalendarUtil.getLunarNameOfMonth(index) + "月");
            }
        } else {
            // With a leap month, the list holds 13 entries. Positions are 1..n, then the leap
            // month at n+1, then the later months shifted up by one. Example: leap 4th month gives
            // 1, 2, 3, 4, leap 4 at 5, 5 at 6, … 12 at 13.
            minChoosedNum = 1;
            maxChoosedNum = 13;
            if (mConfig.curCNWheelCalendar.year == mConfig.minCNWheelCalendar.year) {
                minChoosedNum = mConfig.minCNWheelCalendar.month;
                // 存在闰月时，将最小月份换算为列表中的位置：
                // 《1》如果最小月份就是闰月，则 最小值 为 闰月绝对值 加 1
                // 《2》如果最小月份值 大于 闰月值，则 最小值 加 1
                if (minChoosedNum == monthLeapByYear) {
                    minChoosedNum = Math.abs(minChoosedNum) + 1;
                } else if (minChoosedNum > Math.abs(monthLeapByYear)) {
                    ++minChoosedNum;
                }
            }
            if (mConfig.curCNWheelCalendar.year == mConfig.maxCNWheelCalendar.year) {
                maxChoosedNum = mConfig.maxCNWheelCalendar.month;
                // 存在闰月时，将最大月份换算为列表中的位置：
                // 《1》如果最大月份就是闰月，则 最大值 为 闰月绝对值 加 1
                // 《2》如果最大月份值 大于 闰月值，则 最大值 加 1
                if (maxChoosedNum == monthLeapByYear) {
                    maxChoosedNum = Math.abs(maxChoosedNum) + 1;
                } else if (maxChoosedNum > Math.abs(monthLeapByYear)) {
                    maxChoosedNum = Math.abs(maxChoosedNum) + 1;
                }
            }
            final String[] month = ChineseCalendarUtil.getLunarMonthsNamesWithLeap(monthLeapByYear);
            final String[] monthArray = new String[month.length];
            for (int i = 0; i < monthArray.length; i++) {
                monthArray[i] = month[i] + "月";
            }
            // subList takes positions minChoosedNum..maxChoosedNum inclusive, since the start is
            // converted to 0-based and the end is exclusive.
            monthList.addAll(Arrays.asList(monthArray).subList(minChoosedNum - 1, maxChoosedNum));
        }

        int currentTextIndex = mConfig.curCNWheelCalendar.month;

        // 如果当前年份是闰年
        if (monthLeapByYear < 0) {
            if (currentTextIndex == monthLeapByYear
                    || currentTextIndex > Math.abs(monthLeapByYear)) {
                currentTextIndex = Math.abs(currentTextIndex) + 1;
            }
        }

        // Both values are list positions, so their difference is the 0-based wheel index.
        mView.onChanged(Calendar.MONTH, monthList,
                currentTextIndex - minChoosedNum);
    }

    /**
     * 根据
     * 1.按不同年份和月份，计算该阴历月份有多少天
     * 2.考虑配置类中的取值范围，
     * 来决定是否是全日历还是半日历
     */
    private void initDay() {
        final List<String> rightDay = new ArrayList<>();
        int minChoosedNum = 1;
        int maxChoosedNum;
        // The day list starts at the minimum day only when both year and month equal the
        // minimum's. It ends at the maximum day only when both equal the maximum's, and otherwise
        // at the month's length.
        if (mConfig.curCNWheelCalendar.year == mConfig.minCNWheelCalendar.year
                && mConfig.curCNWheelCalendar.month == mConfig.minCNWheelCalendar.month) {
            // 当前年月与最小时间相同时，从最小时间的日开始
            minChoosedNum = mConfig.minCNWheelCalendar.day;
        }

        if (mConfig.curCNWheelCalendar.year != mConfig.maxCNWheelCalendar.year
                || mConfig.curCNWheelCalendar.month != mConfig.maxCNWheelCalendar.month) {
            maxChoosedNum =
                    ChineseCalendarUtil.getSumOfDayInMonthForLunarByMonthLunar(mConfig.curCNWheelCalendar.year,
                            mConfig.curCNWheelCalendar.month);
        } else {
            maxChoosedNum = mConfig.maxCNWheelCalendar.day;
        }

        for (int index = minChoosedNum; index <= maxChoosedNum; index++) {
            rightDay.add(ChineseCalendarUtil.getLunarNameOfDay(index));
        }

        // With a first listed day of 10 and a current day of 15, index 5 is selected.
        mView.onChanged(Calendar.DAY_OF_MONTH, rightDay,
                mConfig.curCNWheelCalendar.day - minChoosedNum);
    }

    @Override
    public void onChanged(final int type, final int selected) {
        switch (type) {
            case Calendar.YEAR:
                updateYear(selected);
                break;
            case Calendar.MONTH:
                updateMonth(selected);
                break;
            case Calendar.DAY_OF_MONTH:
                updateDay(selected);
                break;
            default:
        }
    }

    @Override
    public void update(final Calendar date){
        if(date instanceof ChineseCalendar) {
            // Keeps the given object itself as the current date unless the clamp below replaces it
            // with a copy of a bound. Only ChineseCalendar values are accepted; any other Calendar
            // is ignored.
            mConfig.curCNCalendar = (ChineseCalendar) date;


            setCurCalendarValidate();

            // Rebuilds all three wheels, since year, month and day may all have changed.
            init();
        }
    }

    @Override
    public Calendar getDateResult() {
        return mConfig.curCNCalendar;
    }

    /**
     * 年份变化的时候需要考虑到的内容：
     * 如果变化前是当月的最后一天，则日改为变化后该月的天数
     */
    private void updateYear(final int selected) {
        final int minChoosedNum = mConfig.minCNWheelCalendar.year;
        // The year wheel lists every year from the minimum, so index plus minimum year gives the
        // year.
        final int selectedYear = minChoosedNum + selected;
        // 年份改变之前是否是当月的最后一天
        final boolean lastDayOfMonth =
                isLastDayOfMonth(mConfig.curCNWheelCalendar.year, mConfig.curCNWheelCalendar.month,
                        mConfig.curCNWheelCalendar.day);
        // Keeps a month-end choice at month end. If day 30 was the last day and the same month has
        // 29 days in the new year, the day becomes 29. The day is set before the year.
        if(lastDayOfMonth){
            final int actuallyDayOfTheMonth =
                    ChineseCalendarUtil.getSumOfDayInMonthForLunarByMonthLunar(selectedYear, mConfig.curCNWheelCalendar.month);
            mConfig.curCNCalendar.set(ChineseCalendar.CHINESE_DATE, actuallyDayOfTheMonth);
        }
        mConfig.curCNCalendar.set(ChineseCalendar.CHINESE_YEAR, selectedYear);

        // 核对当前日是否合法
        mConfig.curCNCalendar.get(Calendar.YEAR);

        // Must run before initByField, which reads the wheel copy that this call refreshes.
        setCurCalendarValidate();

        initByField(Calendar.MONTH);
    }

    /**
     * 月份变化的时候需要考虑到的内容：
     * 如果变化前是当月的最后一天，则日改为变化后该月的天数
     */
    private void updateMonth(final int selected) {
        int minChoosedNum = 1;
        if (mConfig.curCNWheelCalendar.year == mConfig.minCNWheelCalendar.year) {
            minChoosedNum = mConfig.minCNWheelCalendar.month;
        }

        int selectedMonth;
        // 当前年份 不存在 闰月
        final int monthLeapByYear = ChineseCalendarUtil.getMonthLeapByYear(mConfig.curCNWheelCalendar.year);
        if (monthLeapByYear == 0) {
            selectedMonth = selected + minChoosedNum;
        } else {
            // Converts the first allowed month to a list position in the same way initMonth does,
            // so that index and month line up.
            if (minChoosedNum == monthLeapByYear) {
                minChoosedNum = Math.abs(minChoosedNum) + 1;
            } else if (minChoosedNum > Math.abs(monthLeapByYear)) {
                ++minChoosedNum;
            }
            // Converts a list position back to a month. With a leap 4th month and a start of 1,
            // index 4 gives 5, which becomes 4 and then -4 (the leap month). Index 5 gives 6,
            // which becomes 5. Index 2 gives 3 unchanged.
            selectedMonth = selected + Math.abs(minChoosedNum);
            if (selectedMonth > Math.abs(monthLeapByYear)) {
                --selectedMonth;
                if (selectedMonth == Math.abs(monthLeapByYear)) {
                    selectedMonth = -selectedMonth;
                }
            }
        }

        // 月份改变之前是否是当月的最后一天
        final boolean lastDayOfMonth =
                isLastDayOfMonth(mConfig.curCNWheelCalendar.year, mConfig.curCNWheelCalendar.month,
                        mConfig.curCNWheelCalendar.day);
        if (lastDayOfMonth) {
            final int actuallyDayOfTheMonth =
                    ChineseCalendarUtil.getSumOfDayInMonthForLunarByMonthLunar(mConfig.curCNWheelCalendar.year, selectedMonth);
            mConfig.curCNCalendar.set(ChineseCalendar.CHINESE_DATE, actuallyDayOfTheMonth);
        }

        mConfig.curCNCalendar.set(ChineseCalendar.CHINESE_MONTH, selectedMonth);

        // 核对当前日是否合法
        mConfig.curCNCalendar.get(Calendar.MONTH);

        setCurCalendarValidate();

        initByField(Calendar.DAY_OF_MONTH);
    }

    private void updateDay(final int selected) {
        int minChoosedNum;
        if ((mConfig.curCNWheelCalendar.year == mConfig.minCNWheelCalendar.year)
                && (mConfig.curCNWheelCalendar.month == mConfig.minCNWheelCalendar.month)) {
            // 当前年月与最小时间相同时，从最小时间的日开始
            minChoosedNum = mConfig.minCNWheelCalendar.day;
        } else {
            minChoosedNum = 1;
        }

        // Offsets from the first listed day, the same minimum that initDay used to build the list.
        final int selectedDay = minChoosedNum + selected;

        mConfig.curCNCalendar.set(ChineseCalendar.CHINESE_DATE, selectedDay);

        // 核对当前日是否合法
        mConfig.curCNCalendar.get(Calendar.DAY_OF_MONTH);

        // Only the day changed, so no wheel is rebuilt here; the clamp and copy refresh still run.
        setCurCalendarValidate();
    }

    /**
     * 是否是当月的最后一天
     */
    private boolean isLastDayOfMonth(final int year, final int month, final int day) {
        // Compares the day against the length of that lunar month in that year.
        final int lastDayOfMonth = ChineseCalendarUtil.getSumOfDayInMonthForLunarByMonthLunar(year, month);
        if (lastDayOfMonth == day) {
            return true;
        } else {
            return false;
        }
    }

    private void setCurCalendarValidate() {
        // 将当前时间限制在最小和最大时间之间，并同步滚轮数据
        if (mConfig.curCNCalendar.compareTo(mConfig.maxCNCalendar) > 0) {
            // Clamps to a clone, so curCNCalendar never shares an object with a bound and later
            // set calls on it cannot move the bound.
            mConfig.curCNCalendar = (ChineseCalendar) mConfig.maxCNCalendar.clone();
        } else if (mConfig.curCNCalendar.compareTo(mConfig.minCNCalendar) < 0) {
            mConfig.curCNCalendar = (ChineseCalendar) mConfig.minCNCalendar.clone();
        }
        // Runs on every path, so the wheel copy always matches curCNCalendar after a change,
        // including when no clamp applied.
        mConfig.curCNWheelCalendar.setData(mConfig.curCNCalendar);
    }
}
