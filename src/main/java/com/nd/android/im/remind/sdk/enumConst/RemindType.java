package com.nd.android.im.remind.sdk.enumConst;

/**
 * 提醒方式
 */
public enum RemindType {
    /** 闹钟：到点弹出提醒对话框 */
    CLOCK("CLOCK"),
    /** IM消息 */
    IM("IM");

    private final String mValue;

    RemindType(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
