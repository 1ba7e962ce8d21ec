/*
 * Maps the date and time pattern strings exchanged with JavaScript to enum constants and splits
 * each pattern into its date and time parts. getFormat looks a constant up by its pattern.
 * getDatePair and getTimePair return the part before or after the single space, or null when the
 * pattern has no such part.
 */
package com.nd.sdp.android.timepickerjssdk.instance.timepicker.enums;

/**
 * 时间格式
 */

public enum TIME_FORMAT {

    YEAR_MONTH_DAY ("yyyy-MM-dd"),
    HOURS_MINS ("HH:mm"),
    HOURS_MINS_SECOND ("HH:mm:ss"),
    YEAR_MONTH_DAY_HOUR_MIN ("yyyy-MM-dd HH:mm"),
    YEAR_MONTH_DAY_HOUR_MIN_SECOND ("yyyy-MM-dd HH:mm:ss");

    /**
     * Looks up by pattern, not by constant name, so getFormat("HH:mm") gives HOURS_MINS; null or
     * an unlisted pattern gives null.
     */
    public static TIME_FORMAT getFormat(String formatName) {
        if (formatName == null) return null;
        for (TIME_FORMAT format : values()) {
            if (format.toString().equals(formatName)) {
                return format;
            }
        }
        return null;
    }

    private String mFormatFromJs;
    TIME_FORMAT(String formatFromJs) {
        this.mFormatFromJs = formatFromJs;
    }

    /**
     * 获取该格式的 string 表示，用于与 js 交互传递数据
     * @return
     */
    @Override
    public String toString() {
        return mFormatFromJs;
    }


    /**
     * 判断格式值是否一致
     * @param format
     * @return
     */
    public boolean equal(TIME_FORMAT format) {
        return mFormatFromJs.equals(format.toString());
    }

    /**
     * 获取该类型时间日期 string
     * @return
     */
    public String getDatePair() {
        if (equal(YEAR_MONTH_DAY)) {
            return this.toString();
        } else if (equal(HOURS_MINS) || equal(HOURS_MINS_SECOND)) {
            return null;
        } else if (equal(YEAR_MONTH_DAY_HOUR_MIN) || equal(YEAR_MONTH_DAY_HOUR_MIN_SECOND)) {
            // For "yyyy-MM-dd HH:mm" the split on the space gives "yyyy-MM-dd" here, and
            // getTimePair takes index 1, "HH:mm".
            return this.toString().split(" ")[0];
        }
        return null;
    }

    /**
     * 获取该类型时间格式 string
     * @return
     */
    public String getTimePair() {
        if (equal(YEAR_MONTH_DAY)) {
            return null;
        } else if (equal(HOURS_MINS) || equal(HOURS_MINS_SECOND)) {
            return this.toString();
        } else if (equal(YEAR_MONTH_DAY_HOUR_MIN) || equal(YEAR_MONTH_DAY_HOUR_MIN_SECOND)) {
            return this.toString().split(" ")[1];
        }
        return null;
    }
}
