/*
 * A time-typed plugin setting: a unit code and a raw time value read from JSON, which toMillis
 * converts into milliseconds.
 */
package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.lesson.data.util.NumberUtil;

import java.io.Serializable;

/**
 * 当前插件配置为「时间」类型的
 */
public class PluginConfigTypeTime implements Serializable {

    /** 秒为单位 */
    public static final int TYPE_SECOND = 0;

    /** 分钟为单位 */
    public static final int TYPE_MINUTE = 1;

    /** 小时为单位 */
    public static final int TYPE_HOUR = 2;

    /** 天为单位 */
    public static final int TYPE_DAY = 3;

    @JsonProperty("type")
    private int type;

    @JsonProperty("time")
    private Object time;

    public PluginConfigTypeTime() {
    }

    public int getType() {
        return type;
    }

    public Object getTime() {
        return time;
    }

    /**
     *  根据 {@code #getType()} 取得时间，并转为毫秒
     *
     * @return time, unit: millisecond, return -1 for error
     */
    public long toMillis() {
        long time = -1;
        try {
            // The raw time may be any JSON value; only a NumberFormatException from the conversion
            // is caught, and it yields -1.
            time = NumberUtil.toLong(this.time);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return -1;
        }

        // cases fall through to accumulate the unit conversion
        switch (type) {
            // Example: TYPE_HOUR with time 2 gives 2 × 60 × 60 × 1000 = 7,200,000. TYPE_DAY with
            // time 1 gives 1 × 24 × 60 × 60 × 1000 = 86,400,000.
            case TYPE_DAY:
                time *= 24;
            case TYPE_HOUR:
                time *= 60;
            case TYPE_MINUTE:
                time *= 60;
            case TYPE_SECOND:
                time *= 1000;
                break;
            default:
                // An unknown unit code also returns -1, so callers cannot tell it apart from a
                // parse failure.
                return -1;
        }

        return time;
    }

}
