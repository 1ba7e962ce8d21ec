/*
 * Holds a date and time as six public int fields, with month counted from 1, and turns them into
 * milliseconds through TimeUtil.string2Millis. The constructors and the YMD and MD setters replace
 * out-of-range date parts with values from the current Calendar. Hour, minute and second are
 * stored as given. setDataOfType and getStartOfType let picker code write or read one field chosen
 * by WheelType. equals and hashCode compare all six fields, so instances can serve as map keys.
 */
package com.nd.sdp.android.common.timepicker2.config.source;

import com.nd.sdp.android.common.timepicker2.config.WheelType;
import com.nd.sdp.android.common.timepicker2.utils.TimeUtil;
import com.nd.sdp.android.common.timepicker2.utils.WheelUtils;

import java.util.Calendar;

/**
 * <h>Java model data representing of date.</h>
 * <p>
 * 时间数据类
 */
public class TimeData {
    public int year, month, day, hour, minute, second;

    /**
     * The date is today's, and hour, minute and second keep their default 0.
     */
    public TimeData() {
        initDate();

    }

    /**
     * The date is today's; the time fields are stored without range checks.
     */
    public TimeData(int hour, int minute, int second) {
        super();
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        initDate();
    }

    /**
     * A year outside 1901..2099 or a month outside 1..12 becomes the current one, so (1800, 13)
     * yields this year and month. Day is always today's day of month, and the time fields stay 0.
     */
    public TimeData(int year, int month) {
        if (year < 1901 || year > 2099) {
            year = Calendar.getInstance()
                    .get(Calendar.YEAR);
        }
        if (month < 1 || month > 12) {
            month = Calendar.getInstance()
                    .get(Calendar.MONTH) + 1;
        }
        this.year = year;
        this.month = month;
        this.day = Calendar.getInstance()
                .get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Checks year and month like the two-argument constructor, but day has only a lower bound: a
     * day below 1 becomes today's day, and (2020, 2, 31) is stored as given.
     */
    public TimeData setTimeDataYMD(int year, int month, int day) {
        if (year < 1901 || year > 2099) {
            year = Calendar.getInstance()
                    .get(Calendar.YEAR);
        }
        if (month < 1 || month > 12) {
            month = Calendar.getInstance()
                    .get(Calendar.MONTH) + 1;
        }
        if (day < 1) {
            day = Calendar.getInstance()
                    .get(Calendar.DAY_OF_MONTH);
        }
        this.year = year;
        this.month = month;
        this.day = day;
        return this;
    }

    /**
     * A day outside 1..31 or a month outside 1..12 falls back to today's value; year is not
     * touched.
     */
    public TimeData setTimeDataMD(int month, int day) {

        if (day < 1 || day > 31) {
            day = Calendar.getInstance()
                    .get(Calendar.DAY_OF_MONTH);
        }
        if (month < 1 || month > 12) {
            month = Calendar.getInstance()
                    .get(Calendar.MONTH) + 1;
        }
        this.month = month;
        this.day = day;
        return this;
    }

    /**
     * No range checks on hour or minute.
     */
    public TimeData setTimeDataHM(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
        return this;
    }

    public TimeData setTimeDataMS(int minute, int second) {
        this.second = second;
        this.minute = minute;
        return this;
    }

    /**
     * The time fields are stored unchecked first; the date then goes through setTimeDataYMD's
     * fallbacks.
     */
    public TimeData setTimeDataYMDHMS(int year, int month, int day, int hour, int minute, int second) {
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        setTimeDataYMD(year, month, day);
        return this;
    }

    private void initDate() {
        Calendar calendar = Calendar.getInstance();
        this.year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, hence the +1.
        this.month = calendar.get(Calendar.MONTH) + 1;
        this.day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * @return 当前时间的毫秒
     */
    public long getMillis() {
        // Year, month and day enter the text unpadded, for example 2020-3-5, while the time parts
        // go through WheelUtils.getNumToStr. The result depends on TimeUtil.string2Millis parsing
        // that text.
        return TimeUtil.string2Millis(year + "-" + month + "-" + day + " " + WheelUtils.getNumToStr(hour) + ":" + WheelUtils.getNumToStr(minute) + ":" + WheelUtils.getNumToStr(second));
    }

    /**
     * set year, month , day ,hour, minute, or second by type
     *  @param type
     *            WheelType
     * @param times
     */
    public void setDataOfType(WheelType type, int times) {
        // Writes the value as given, with no range check. A null type throws NullPointerException
        // from the switch.
        switch (type) {
            case YEAR:
                this.year = times;
                break;
            case MONTH:
                this.month = times;
                break;
            case DAY:
                this.day = times;
                break;
            case HOURS:
                this.hour = times;
                break;
            case MINS:
                this.minute = times;
                break;
            case SECOND:
                this.second = times;
                break;
            default:
                break;
        }
    }

    /**
     * It returns of year, month, day, hour, minute, or second by type.
     *  @param type
     *            wheel type.
     * @return
     */
    public int getStartOfType(WheelType type) {
        // Each WheelType has a case, so for a non-null type the initial 0 is never what is
        // returned.
        int value = 0;
        switch (type) {
            case YEAR:
                value = this.year;
                break;
            case MONTH:
                value = this.month;
                break;
            case DAY:
                value = this.day;
                break;
            case HOURS:
                value = this.hour;
                break;
            case MINS:
                value = this.minute;
                break;
            case SECOND:
                value = this.second;
                break;
        }
        return value;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Each field adds the hash of its decimal string, mixed with the prime 31, so objects that
        // are equal under equals hash alike.
        result = prime * result
                + ((String.valueOf(year) == null) ? 0 : String.valueOf(year).hashCode());
        result = prime * result
                + ((String.valueOf(month) == null) ? 0 : String.valueOf(month).hashCode());
        result = prime * result
                + ((String.valueOf(day) == null) ? 0 : String.valueOf(day).hashCode());
        result = prime * result
                + ((String.valueOf(hour) == null) ? 0 : String.valueOf(hour).hashCode());
        result = prime * result
                + ((String.valueOf(minute) == null) ? 0 : String.valueOf(minute).hashCode());
        result = prime * result
                + ((String.valueOf(second) == null) ? 0 : String.valueOf(second).hashCode());
        return result;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        TimeData other = (TimeData) obj;
        if (year != other.year)
            return false;
        if (month != other.month)
            return false;
        if (day != other.day)
            return false;
        if (hour != other.hour)
            return false;
        if (minute != other.minute)
            return false;
        if (second != other.second)
            return false;
        return true;
    }

    /**
     * @return hour==minute == second == 0
     */
    public boolean isZero() {
        // Looks only at the time of day; the date fields are ignored.
        return hour == 0 && minute == 0 && second == 0;
    }

}
