/*
 * Maps error code strings from a chat room login to error types. Each type carries a flag saying
 * whether the activity should be finished, and getErrorType falls back to CR_LOGIN_FAILED when the
 * code is empty or unmatched.
 */
package com.nd.android.im.chatroom_ui.view;

import android.text.TextUtils;

public enum LoginChatRoomError {
    CR_INVALID_CHATROOM("IMCORE/CR_INVALID_CHATROOM", true),
    CR_CHATROOM_NOT_FOUND("IMCORE/CR_CHATROOM_NOT_FOUND", true),
    CR_EXCEED_MEMBER_LIMIT("IMCORE/CR_EXCEED_MEMBER_LIMIT", true),
    CR_LOGIN_FAILED("IMCORE/CR_LOGIN_FAILED", false),//默认错误
    DISP_IN_GLOBAL_BLACKLIST("IMCORE/DISP_IN_CONV_BLACKLIST", true),
    TIME_OUT("IM_CORE/LOGIN_CONV_TIME_OUT", false),
    DISP_NOT_CONV_MEMBER("IMCORE/DISP_NOT_CONV_MEMBER", true);

    private String mCode;
    private boolean mNeedFinishActivity;

    LoginChatRoomError(String code, boolean needFinishActivity) {
        mCode = code;
        mNeedFinishActivity = needFinishActivity;
    }

    public static LoginChatRoomError getErrorType(String errorCode) {
        if (TextUtils.isEmpty(errorCode)) {
            return CR_LOGIN_FAILED;
        }
        for (LoginChatRoomError type : LoginChatRoomError.values()) {
            // Substring match checked in declaration order, so a fragment such as "IMCORE" returns
            // CR_INVALID_CHATROOM, the first constant whose code contains it.
            if (type.getCode().contains(errorCode)) {
                return type;
            }
        }

        return CR_LOGIN_FAILED;
    }

    public String getCode() {
        return mCode;
    }

    /**
     * Five constants return true; only CR_LOGIN_FAILED and TIME_OUT return false.
     */
    public boolean isNeedFinishActivity() {
        return mNeedFinishActivity;
    }
}
