package com.nd.smartcan.accountclient.proxy;

/**
 * 会话用途，值与 UCManager.SESSIONTYPE_* 一致
 */
public enum UCSessionType {
    REGISTER(0),
    LOGIN(1),
    RESET_PASSWORD(2),
    LOGIN_SMS(11),
    RESET_PASSWORD_MOBILE(12),
    UPDATE_MOBILE(13);

    private final int mValue;

    UCSessionType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
