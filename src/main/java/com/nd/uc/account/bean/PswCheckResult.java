/*
 * Pairs each password-check outcome with an int code: PASS is 0, each failure a distinct bit.
 */
package com.nd.uc.account.bean;

/**
 * 密码强度检查结果.
 */
public enum PswCheckResult {
    PASS(0),
    LENGTH_ERROR(1),
    CONTAIN_SPACE_ERROR(2),
    CHAT_RANGER_ERROR(4),
    REPEAT_CHATS_ERROR(8);

    int mCode;

    PswCheckResult(int code) {
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
