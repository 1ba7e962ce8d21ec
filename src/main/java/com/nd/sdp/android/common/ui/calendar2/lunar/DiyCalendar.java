package com.nd.sdp.android.common.ui.calendar2.lunar;

/**
 * 一天的公历日期（月份 1~12）及由 LunarCalendar 算出的农历与节日
 */
public class DiyCalendar {

    private int year;
    private int month;
    private int day;
    private int lunarYear;
    private int lunarMonth;
    private int lunarDay;
    private String lunar = "";
    private String traditionFestival = "";
    private String gregorianFestival = "";

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getLunarYear() {
        return lunarYear;
    }

    public void setLunarYear(int lunarYear) {
        this.lunarYear = lunarYear;
    }

    /**
     * @return 农历月，闰月为负数
     */
    public int getLunarMonth() {
        return lunarMonth;
    }

    public void setLunarMonth(int lunarMonth) {
        this.lunarMonth = lunarMonth;
    }

    public int getLunarDay() {
        return lunarDay;
    }

    public void setLunarDay(int lunarDay) {
        this.lunarDay = lunarDay;
    }

    /**
     * @return 农历显示文字：初一显示月名（如"正月"），其余显示日名（如"十五"）
     */
    public String getLunar() {
        return lunar;
    }

    public void setLunar(String lunar) {
        this.lunar = lunar;
    }

    public String getTraditionFestival() {
        return traditionFestival;
    }

    public void setTraditionFestival(String traditionFestival) {
        this.traditionFestival = traditionFestival;
    }

    public String getGregorianFestival() {
        return gregorianFestival;
    }

    public void setGregorianFestival(String gregorianFestival) {
        this.gregorianFestival = gregorianFestival;
    }
}
