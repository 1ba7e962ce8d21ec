/*
 * Hardware acceleration modes, each carrying an int code from -1 to 2 that getValue returns and
 * valueOf(int) maps back to a constant.
 */
package com.nd.sdp.ele.android.video.core.model;

import java.io.Serializable;

public enum HwAcceleration implements Serializable {
    HW_ACCELERATION_AUTOMATIC(-1),
    HW_ACCELERATION_DISABLED(0),
    HW_ACCELERATION_DECODING(1),
    HW_ACCELERATION_FULL(2);

    /**
     * 枚举值
     */
    private int value;

    HwAcceleration(int value) {
        this.value = value;
    }

    /**
     * 取对应的枚举值
     */
    public int getValue() {
        return value;
    }

    /**
     * int转HwAcceleration类型，未知值按关闭处理
     */
    public static HwAcceleration valueOf(int value) {

        // Overloads the implicit valueOf(String); any code outside -1..2, e.g. 5, falls to
        // HW_ACCELERATION_DISABLED, the same as 0.
        switch (value) {
            case 2:
                return HW_ACCELERATION_FULL;
            case 1:
                return HW_ACCELERATION_DECODING;
            case 0:
                return HW_ACCELERATION_DISABLED;
            case -1:
                return HW_ACCELERATION_AUTOMATIC;
            default:
                return HW_ACCELERATION_DISABLED;
        }
    }
}
