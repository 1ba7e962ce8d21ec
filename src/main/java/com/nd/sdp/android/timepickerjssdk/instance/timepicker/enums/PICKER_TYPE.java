/*
 * Maps the picker-type strings exchanged with JavaScript to enum constants; toString returns that
 * string rather than the constant name, and getType turns a string back into its constant.
 */
package com.nd.sdp.android.timepickerjssdk.instance.timepicker.enums;

/**
 * 选择器类型
 */

public enum  PICKER_TYPE {

    TIME_SINGLE ("time-single"),
    TIME_RANGE ("time-range"),
    DATE_SINGLE ("date-single"),
    DATE_RANGE ("date-range"),
    DATE_TIME_SINGLE("date-time-single"),
    DATE_TIME_RANGE("date-time-range");

    /**
     * Matches against toString, so getType("date-range") gives DATE_RANGE, while
     * getType("DATE_RANGE"), any unknown string or null gives null.
     */
    public static PICKER_TYPE getType(String typeName) {
        if (typeName == null) return null;
        for (PICKER_TYPE type : values()) {
            if (type.toString().equals(typeName)) {
                return type;
            }
        }
        return null;
    }

    private String mTypeFromJs;
    PICKER_TYPE(String typeFromJs) {
        this.mTypeFromJs = typeFromJs;
    }

    /**
     * 获取该类型的 string 表示，用于与 js 交互传递数据
     * @return
     */
    @Override
    public String toString() {
        return mTypeFromJs;
    }

    /**
     * 判断类型值是否一致
     * @param type
     * @return
     */
    public boolean equal(PICKER_TYPE type) {
        return mTypeFromJs.equals(type.toString());
    }


}
