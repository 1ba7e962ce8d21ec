/*
 * Holds one picker result in three forms: a solar Calendar, a lunar ChineseCalendar and a display
 * string. Each field is set and read through a plain setter and getter, with no checks between
 * them. Fields start as null until their setter is called.
 */
package com.nd.sdp.android.common.ui.timepicker.data;

import java.util.Calendar;

/**
 * 时间控件的结果集合类
 */
public class TimePickerResult {
    /**
     * 阳历结果
     */
    private Calendar mSonarCalendar;

    /**
     * 阴历结果
     */
    private ChineseCalendar mLunarCalendar;

    /**
     * 时间结果
     */
    private String mResultString;

    /**
     * 获取阳历结果
     */
    public Calendar getSonarCalendar() {
        return mSonarCalendar;
    }

    /**
     * 设置阳历结果
     */
    public void setSonarCalendar(final Calendar sonarCalendar) {
        // Keeps the caller's object itself, so later changes to that Calendar show through this
        // result.
        mSonarCalendar = sonarCalendar;
    }

    /**
     * 获取阴历结果
     */
    public ChineseCalendar getLunarCalendar() {
        return mLunarCalendar;
    }

    /**
     * 设置阴历结果
     */
    public void setLunarCalendar(final ChineseCalendar lunarCalendar) {
        mLunarCalendar = lunarCalendar;
    }

    /**
     *  获取时间结果
     */
    public String getResultString() {
        return mResultString;
    }

    /**
     * 设置时间结果
     */
    public void setResultString(final String resultString) {
        mResultString = resultString;
    }
}
