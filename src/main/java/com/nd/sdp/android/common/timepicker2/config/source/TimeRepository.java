/*
 * Builds the text entries for each picker wheel from a TimePickerConfig, using its steps, labels,
 * month texts and year bounds. It also derives disabled time ranges as start-to-end millisecond
 * pairs and moves a requested time out of them. The list fields are filled by the getters and then
 * read by indexOfHour, indexOfDay, indexOfMonth, indexOfYear and haveHour, so a getter has to run
 * before the matching lookup. getRealTime relies on hourList from getHourList, and on the month
 * tables that setMonthList fills before getRealDay uses them. The config's changeDisableTime flag
 * is shared state: getTimeMap rebuilds its cache when the flag is set and then clears it.
 */
package com.nd.sdp.android.common.timepicker2.config.source;

import com.nd.sdp.android.common.timepicker2.config.TimePickerConfig;
import com.nd.sdp.android.common.timepicker2.config.TimeUnit;
import com.nd.sdp.android.common.timepicker2.utils.TimeUtil;
import com.nd.sdp.android.common.timepicker2.utils.WheelUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class contains Data (example :day,month,year list),with picker configuration/.
 */

public class TimeRepository implements TimeDataSource {

    /**
     * Set to true once getHourList removes hour ranges; nothing here resets it to false.
     */
    public boolean removeEnableHour;
    /**
     * The getters return these list objects themselves, so the next call that rebuilds a list
     * changes what callers already hold.
     */
    private List<String> hourList = new ArrayList<>();
    private List<String> minuteList = new ArrayList<>();
    private List<String> secondList = new ArrayList<>();
    private List<String> dayList = new ArrayList<>();
    private List<String> monthList = new ArrayList<>();
    private List<String> yearList = new ArrayList<>();
    /**
     * Null until setMonthList runs; until then getRealDay answers 30 for every month.
     */
    private List<String> monthBigList;
    private List<String> monthSmallList;
    /**
     * Cache of disabled ranges, start millis to end millis, kept in insertion order.
     */
    private Map<Long, Long> timeMap = new LinkedHashMap<>();
    /**
     * Disabled ranges as start TimeData to end TimeData, replaced by setTimeMap.
     */
    private Map<TimeData, TimeData> dataMap = new LinkedHashMap<>();
    private final long ONE_SECOND = 1000;
    private final long ONE_MINUTE = ONE_SECOND * 60;
    private final long ONE_HOUR = ONE_MINUTE * 60;
    private final long ONE_DAY = ONE_HOUR * 24;
    /**
     * Fixed lengths used as step sizes: a month counts as 31 days and a year as 365 days, with no
     * leap day.
     */
    private final long ONE_MONTH = ONE_DAY * 31;
    private final long ONE_YEAR = ONE_DAY * 365;
    private TimePickerConfig mPickerConfig;


    public TimeRepository(TimePickerConfig config) {
        this.mPickerConfig = config;
    }


    /**
     * Hour picker data list.
     *
     * @return List of hour picker from 0 to 23  .
     */
    @Override
    public List<String> getHourList() {
        // The hour list is built only on the first call; later calls return it unchanged even if
        // hourStep or hourMap change.
        if (hourList.size() > 0) {
            return hourList;
        }
        // With hourStep 2 this yields 00, 02, … 22, each followed by the label.
        for (int i = 0; i < 24; i += mPickerConfig.hourStep) {
            hourList.add(getStrForNum(i, mPickerConfig.hourLable));
        }
        // Each hourMap entry maps a first hour to a last hour, both inclusive: {12:13} removes the
        // entries for 12 and 13.
        Map<Integer, Integer> map = mPickerConfig.hourMap;
        List<String> removeHour = new ArrayList<>();
        if (map != null && map.size() > 0) {
            removeEnableHour = true;
            Set<Integer> setKey = map.keySet();
            Iterator<Integer> setIter = setKey.iterator();
            while (setIter.hasNext()) {
                int key = setIter.next();
                int lastHour = map.get(key);
                int realKey = key;
                while (realKey <= lastHour) {
                    removeHour.add(getStrForNum(realKey, mPickerConfig.hourLable));
                    realKey++;
                }
            }
            // Duplicates from overlapping ranges are dropped before removeAll.
            removeHour = WheelUtils.removeDuplicate(removeHour);
            hourList.removeAll(removeHour);
        }
        return hourList;
    }

    /**
     * Hour picker data list index of hour .
     *
     * @param hour hour of day
     * @return hour index
     */

    public int indexOfHour(int hour) {
        // The hour is formatted exactly like the list entries, so the label and lableOutSize
        // settings must match the ones that built the list.
        String hourText = getStrForNum(hour, mPickerConfig.hourLable);
        for (int index = 0; index < hourList.size(); index++) {
            if (hourText.equals(hourList.get(index))) {
                return index;
            }
        }
        // A missing hour gives index 0, whereas the day, month and year lookups fall back to the
        // last index.
        return 0;
    }

    /**
     * check have hour in hour picker data list
     *
     * @param hour 时
     * @return true have, false don`t have.
     */
    public boolean haveHour(int hour) {
        String hourText = getStrForNum(hour, mPickerConfig.hourLable);
        if (hourList.contains(hourText)) {
            return true;
        }
        return false;
    }

    /**
     * Day picker data list index of day.
     *
     * @param day day of current month
     * @return day picker data list index of day.
     */
    public int indexOfDay(int day) {
        String dayText = getStrForNum(day, mPickerConfig.dayLable);
        for (int index = 0; index < dayList.size(); index++) {
            String data = dayList.get(index);
            if (dayText.equals(data)) {
                return index;
            }
        }
        // A day not found gives the last index, or -1 when the list is empty.
        return dayList.size() - 1;
    }

    /**
     * Month picker data list index of month.
     *
     * @param month month of year
     * @return month picker data list index of month.
     */
    public int indexOfMonth(int month) {
        String monthText = getStrForNum(month, mPickerConfig.monthLable);
        for (int index = 0; index < monthList.size(); index++) {
            String data = monthList.get(index);
            if (monthText.equals(data)) {
                return index;
            }
        }
        return monthList.size() - 1;
    }

    /**
     * Year picker data list index of Year.
     *
     * @param year year
     * @return year  picker data list index of year .
     */
    public int indexOfYear(int year) {
        String yearText = getStrForNum(year, mPickerConfig.yearLable);
        for (int index = 0; index < yearList.size(); index++) {
            String data = yearList.get(index);
            if (yearText.equals(data)) {
                return index;
            }
        }
        return yearList.size() - 1;
    }

    /**
     * Minute picker data list.
     *
     * @return Minute picker data list from 0 to 59.
     */
    @Override
    public List<String> getMinuteList() {
        // Unlike the hour list, the minute list is rebuilt on every call.
        minuteList.clear();
        for (int i = 0; i < 60; i += mPickerConfig.mintueStep) {
            minuteList.add(getStrForNum(i, mPickerConfig.minuteLable));
        }
        return minuteList;
    }

    /**
     * Second picker data list.
     *
     * @return Second picker data list from 0 to 59
     */
    @Override
    public List<String> getSecondList() {
        secondList.clear();
        for (int i = 0; i < 60; i += mPickerConfig.secondStep) {
            secondList.add(getStrForNum(i, mPickerConfig.secondLable));
        }
        return secondList;
    }

    /**
     * Year picker data list.
     *
     * @return Year picker data list, from 1901 to 2099 unless limited by the config.
     */
    @Override
    public List<String> getYearList() {
        // The default bounds 1901..2099 match the range TimeData accepts; minYearMonth and
        // maxYearMonth narrow them.
        int endYear = 2099;
        if (mPickerConfig.maxYearMonth != null) {
            endYear = mPickerConfig.maxYearMonth.year;
        }
        int startYear = 1901;
        if (mPickerConfig.minYearMonth != null) {
            startYear = mPickerConfig.minYearMonth.year;
        }
        yearList.clear();
        // The step starts from startYear and may skip endYear: with yearStep 5 from 1901 the
        // entries are 1901, 1906, and so on.
        for (int i = startYear; i <= endYear; i += mPickerConfig.yearStep) {
            yearList.add(getStrForNum(i, mPickerConfig.yearLable));
        }
        return yearList;
    }

    /**
     * Month picker data list.
     *
     * @param start start month
     * @param end   end month
     * @return Month picker data list from start month to end month
     */
    @Override
    public List<String> getMonthList(int start, int end) {
        // An out-of-range start becomes 1 and an out-of-range end becomes 12. A start above the
        // end yields an empty list.
        if (start > 12 || start < 1) {
            start = 1;
        }
        if (end > 12 || end < 1) {
            end = 12;
        }
        monthList.clear();
        for (int i = start; i <= end; i += mPickerConfig.monthStep) {
            // Entries come from mMonthTextArray, index month - 1 (January is index 0), not from
            // getStrForNum.
            monthList.add(mPickerConfig.mMonthTextArray[i - 1]);
        }
        return monthList;
    }

    /**
     * Day picker data list.
     *
     * @param start start day
     * @param end   end day
     * @return Day picker data list from start day to end day.
     */
    @Override
    public List<String> getDayList(int start, int end) {
        // A start below 1 becomes 1 and an end below 1 becomes 30; there is no upper clamp, so the
        // caller supplies the month length.
        if (start < 1) {
            start = 1;
        }
        if (end < 1) {
            end = 30;
        }
        dayList.clear();
        for (int i = start; i <= end; i += mPickerConfig.dayStep) {
            dayList.add(getStrForNum(i, mPickerConfig.dayLable));
        }
        return dayList;
    }


    /**
     * 获得所有不可选时间。
     *
     * @return 所有不可选时间毫秒值key至value的毫秒值之间不可选，若一个时间出现多次取出现最晚的毫秒值。
     */
    @Override
    public Map<Long, Long> getTimeMap() {
        // The cached map is reused unless changeDisableTime is set or the cache is empty.
        if (!mPickerConfig.changeDisableTime && timeMap != null && timeMap.size() != 0) {
            return timeMap;
        }
        timeMap.clear();
        long key;
        // When dataMap has entries, the config's disableTime list is not consulted; hour ranges
        // are added on top of either source.
        if (dataMap != null && dataMap.size() > 0) {
            Set<TimeData> set = dataMap.keySet();
            Iterator<TimeData> it = set.iterator();
            while (it.hasNext()) {
                TimeData startTimeData = it.next();
                TimeData endTimeData = dataMap.get(startTimeData);
                // An entry with no end gets its end from WheelUtils.copyValue applied to the
                // start.
                if (endTimeData == null) {
                    endTimeData = WheelUtils.copyValue(endTimeData, startTimeData);
                }
                key = startTimeData.getMillis();
                timeMap.put(key, endTimeData.getMillis());
            }
        } else if (mPickerConfig.disableTime != null && mPickerConfig.disableTime.size() != 0) {
            // Each disableTime entry becomes a range whose start and end are the same instant.
            for (TimeData timeData : mPickerConfig.disableTime) {
                key = timeData.getMillis();
                timeMap.put(key, timeData.getMillis());
            }
        }
        // Hour ranges are placed on today's date, with minute and second 0: {12:13} becomes today
        // 12:00:00 to 13:00:00. If that start already exists, the later end wins.
        Map<Integer, Integer> hourMap = mPickerConfig.hourMap;
        if (hourMap != null && hourMap.size() > 0) {
            Set<Integer> set = hourMap.keySet();
            Iterator<Integer> it = set.iterator();
            while (it.hasNext()) {
                int startHour = it.next();
                int endHour = hourMap.get(startHour);
                TimeData startTimeData = new TimeData();
                startTimeData.hour = startHour;
                TimeData endTimeData = new TimeData();
                endTimeData.hour = endHour;
                long keyValue = startTimeData.getMillis();
                long valueValue = endTimeData.getMillis();
                if (timeMap.containsKey(keyValue)) {
                    if (valueValue > timeMap.get(keyValue)) {
                        timeMap.put(keyValue, valueValue);
                    }
                } else {
                    timeMap.put(keyValue, valueValue);
                }

            }
        }
        // Clearing the flag makes the next call return the cache until the config marks the
        // disabled times as changed again.
        mPickerConfig.changeDisableTime = false;
        return timeMap;
    }

    /**
     * Set not Enable time of data.
     *
     * @param dataMap Define as TimeData :TimeData.
     */
    public void setTimeMap(Map<TimeData, TimeData> dataMap) {
        // timeMap is not cleared here; getTimeMap picks up the new ranges only when the cache is
        // empty or changeDisableTime is set.
        this.dataMap = dataMap;
    }

    /**
     * Moves the given time (or the current time when null) onto a selectable hour and out of disabled ranges.
     */
    public TimeData getRealTime(TimeData data) {
        // Uses an empty map when no ranges were set, so the loops below can run without a null
        // check.
        Map<TimeData, TimeData> dataMap = this.dataMap != null ? this.dataMap : new LinkedHashMap<TimeData, TimeData>();
        if (data == null) {
            data = new TimeData();
            // Without input, the date is today's and the time is 00:00:00. If hour 0 is not
            // listed, the first entry, passed through WheelUtils.coverToStr, is parsed as the
            // hour.
            if (hourList.size() > 0 && !haveHour(data.hour)) {
                String strHour = hourList.get(0);
                int realHour = Integer.parseInt(WheelUtils.coverToStr(strHour));
                data.hour = realHour;
            }
        } else {
            int hour = data.hour;
            // An unlisted hour inside a range moves to the first listed hour at or after that
            // range's last hour: with {12:13}, hour 12 becomes 14.
            if (hourList.size() > 0 && !haveHour(hour)) {
                Map<Integer, Integer> hourMap = mPickerConfig.hourMap;
                Set<Integer> setKey = hourMap.keySet();
                Iterator<Integer> setIter = setKey.iterator();
                while (setIter.hasNext()) {
                    int key = setIter.next();
                    int lastHour = hourMap.get(key);
                    if (hour >= key && hour <= lastHour) {
                        hour = getHourData(lastHour);
                        break;
                    }
                }
                data.hour = hour;
            }
        }
        // The remaining adjustments run only when some disabled time is configured.
        if ((dataMap != null && dataMap.size() != 0) || (mPickerConfig.disableTime != null && mPickerConfig.disableTime.size() != 0)) {
            setMonthList();
            int month = data.month;
            int endDay = 30;
            // For YEAR_MONTH, a month inside a range moves to that range's end month. That month's
            // length sets the step: February of a common year gives 28 days times monthStep.
            if (mPickerConfig.timeUnit == TimeUnit.YEAR_MONTH) {
                Set<TimeData> keyTime = dataMap.keySet();
                Iterator<TimeData> itTime = keyTime.iterator();
                while (itTime.hasNext()) {
                    TimeData keyData = itTime.next();
                    TimeData valueData = dataMap.get(keyData);
                    if (valueData == null) {
                        valueData = WheelUtils.copyValue(valueData, keyData);
                    }
                    if (data.month >= keyData.month && data.month <= valueData.month) {
                        month = valueData.month;
                    }
                }
                endDay = getRealDay(data.year, month);
            }
            long step = getStep(endDay);
            TimeData maxPositionData = mPickerConfig.maxYearMonth;
            if (maxPositionData != null) {
                // A time at or past the maximum is replaced by the maximum.
                if (data.getMillis() >= maxPositionData.getMillis()) {
                    data = WheelUtils.copyValue(data, maxPositionData);
                }
                // When WheelUtils.isEnablePosition returns true for the maximum, it is moved by
                // WheelUtils.getRealTime using the step and converted back for the current time
                // unit.
                if (WheelUtils.isEnablePosition(getTimeMap(), maxPositionData.getMillis())) {
                    long realMillis = WheelUtils.getRealTime(getTimeMap(), maxPositionData.getMillis(), step);
                    TimeData realData = TimeUtil.millisToTime(realMillis, mPickerConfig.timeUnit);
                    data = WheelUtils.copyValue(data, realData);
                }
            }
            // The final time is found by stepping from the adjusted millis in the overload below.
            data = getRealTime(step, data.getMillis(), mPickerConfig.timeUnit);
        }
        return data;
    }

    /**
     * Searches forward one hour at a time, wrapping from 23 to 0: if 23 is missing and 0 is
     * listed, the answer is 0. The callers reach it only with a non-empty hourList.
     */
    private int getHourData(int hour) {
        if (!haveHour(hour)) {
            hour = hour + 1;
            if (hour > 23) {
                hour = 0;
            }
            hour = getHourData(hour);
        }
        return hour;
    }

    /**
     * Step length in milliseconds for the configured unit; for example, MONTH_DAY with dayStep 2
     * gives 172,800,000. Units without a case keep the raw secondStep value.
     */
    private long getStep(int endDay) {
        long step = mPickerConfig.secondStep;
        switch (mPickerConfig.timeUnit) {
            case YEAR:
                step = ONE_YEAR * mPickerConfig.yearStep;
                break;
            case YEAR_MONTH:
                step = ONE_DAY * endDay * mPickerConfig.monthStep;
                break;
            case MONTH_DAY:
            case YEAR_MONTH_DAY:
                step = ONE_DAY * mPickerConfig.dayStep;
                break;
            case HOURS_MINS:
            case YEAR_MONTH_DAY_HOURS_MINS:
                step = ONE_MINUTE * mPickerConfig.mintueStep;
                break;
            case MINS_SECOND:
            case HOURS_MINS_SECOND:
                step = ONE_SECOND * mPickerConfig.secondStep;
                break;
            default:
                break;
        }
        return step;
    }

    /**
     * While WheelUtils.isEnablePosition returns true for the time, WheelUtils.getLastTime supplies
     * a new time and it is checked again. The first time for which it returns false is converted
     * with TimeUtil.millisToTime.
     */
    private TimeData getRealTime(long step, long time, TimeUnit timeUnit) {
        if (WheelUtils.isEnablePosition(getTimeMap(), time)) {
            long realMillis = WheelUtils.getLastTime(getTimeMap(), time, step, timeUnit);
            return getRealTime(step, realMillis, timeUnit);
        } else {
            TimeData data = null;
            data = TimeUtil.millisToTime(time, timeUnit);
            return data;
        }
    }


    /**
     * Converts a number to its picker text, padded to two digits.
     * The label is appended unless lable out size is true.
     *
     * @param num
     * @param lable
     * @return String that combine number and lable.
     */
    private String getStrForNum(int num, String lable) {
        // With label "h", 5 becomes "05h" and 12 becomes "12h"; when lableOutSize is set, they
        // become "05" and "12".
        String temp = lable;
        if (mPickerConfig.lableOutSize) {
            temp = "";
        }
        if (num < 10) {
            return "0" + num + temp;
        } else {
            return num + temp;
        }
    }

    /**
     * @param year  当前年
     * @param month 当前月
     * @return 当前月对应天数
     */
    public int getRealDay(int year, int month) {
        // Month 0, or month tables not yet filled, give 30. Listed 31-day and 30-day months give
        // their length, and any other month takes the February branch, 29 or 28 by
        // TimeUtil.isLeapYear.
        int day = 30;
        if (month == 0) {
            return day;
        }
        if (monthBigList == null || monthSmallList == null) {
            return day;
        }
        if (monthBigList.contains(String.valueOf(month))) {
            day = 31;
        } else if (monthSmallList.contains(String.valueOf(month))) {
            day = 30;
        } else {
            if (TimeUtil.isLeapYear(year)) {
                day = 29;
            } else {
                day = 28;
            }
        }
        return day;
    }

    /**
     * Fills the lists of 31-day and 30-day months once.
     */
    public void setMonthList() {
        // The tables are built once; Arrays.asList makes fixed-size lists backed by the arrays.
        if (monthBigList != null && monthBigList.size() > 0) {
            return;
        }
        String[] monthBig = {"1", "3", "5", "7", "8", "10", "12"};
        String[] monthSmall = {"4", "6", "9", "11"};
        monthBigList = Arrays.asList(monthBig);
        monthSmallList = Arrays.asList(monthSmall);
    }
}
