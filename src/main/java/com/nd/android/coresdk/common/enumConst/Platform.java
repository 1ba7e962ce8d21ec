/*
 * Maps numeric platform codes to platform constants with a lowercase text label, falling back to
 * UNKNOWN for any code that is not listed.
 */
package com.nd.android.coresdk.common.enumConst;

/**
 * 平台
 */
public enum Platform {
    ANDROID(3, "android"),
    IOS(2, "ios"),
    WEB(4, "web"),
    PC(1, "pc"),
    UNKNOWN(-1, "unknown");

    private int mValue;
    private String mDesc;

    private Platform(int value, String desc) {
        mValue = value;
        mDesc = desc;
    }

    /**
     * Linear scan over values(): getType(3) returns ANDROID, while getType(5) or getType(0)
     * returns UNKNOWN, which itself carries -1.
     */
    public static Platform getType(int value) {
        for (Platform type : Platform.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return UNKNOWN;
    }

    public String getDesc() {
        return mDesc;
    }

    public int getValue() {
        return mValue;
    }
}
