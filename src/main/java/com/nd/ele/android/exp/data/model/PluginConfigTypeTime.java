/*
 * A duration given as an amount and a unit code, which getMillis converts to milliseconds.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.util.NumberUtil;

import java.io.Serializable;

public class PluginConfigTypeTime implements Serializable {
    public static final int TYPE_MINUTE = 1;
    public static final int TYPE_HOUR = 2;
    public static final int TYPE_SECOND = 0;
    public static final int TYPE_DAY = 3;
    /**
     * Left as Object and converted to a long by NumberUtil.toLong inside getMillis.
     */
    @JsonProperty("time")
    private Object time;

    @JsonProperty("type")
    private int type;

    public int getType() {
        return type;
    }

    public Object getTime() {
        return time;
    }

    /**
     * Returns -1 when time cannot be converted or type is none of the four units; e.g. time 5 with
     * TYPE_MINUTE gives 5 * 60000 = 300000.
     */
    public long getMillis(){
        long millis;
        try {
            // A NumberFormatException is printed and turned into -1 rather than thrown.
            millis = NumberUtil.toLong(time);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return -1;
        }
        switch (type) {
            case TYPE_SECOND:
                millis *= 1000;
                break;
            case TYPE_MINUTE:
                millis *= 60 * 1000;
                break;
            case TYPE_HOUR:
                millis *= 60 * 60 * 1000;
                break;
            case TYPE_DAY:
                // The constant 24 * 60 * 60 * 1000 is 86400000, within int range, and it is then
                // multiplied into the long; e.g. 2 days gives 172800000.
                millis *= 24 * 60 * 60 * 1000;
                break;
            default:
                return -1;
        }

        return millis;
    }
}
