/*
 * Enumerates chat-room login failures, each pairing a server error code with a flag that tells
 * whether the screen should close after that error.
 */
package com.torsavio.chatroom.core.im.constanct;

import android.text.TextUtils;

/**
 * 加入聊天室错误类型
 */
public enum LoginChatRoomError {
    CR_INVALID_CHATROOM("IMCORE/CR_INVALID_CHATROOM", true),//无效的聊天室id
    CR_CHATROOM_NOT_FOUND("IMCORE/CR_CHATROOM_NOT_FOUND", true),//找不到对应的聊天室
    CR_EXCEED_MEMBER_LIMIT("IMCORE/CR_EXCEED_MEMBER_LIMIT", true),//超出聊天室人数上限
    CR_LOGIN_FAILED("IMCORE/CR_LOGIN_FAILED", false),//登录失败
    DISP_IN_GLOBAL_BLACKLIST("IMCORE/DISP_IN_CONV_BLACKLIST", true),//用户在全局黑名单内
    TIME_OUT("IM_CORE/LOGIN_CONV_TIME_OUT", false),//超时
    DISP_NOT_CONV_MEMBER("IMCORE/DISP_NOT_CONV_MEMBER", true);//用户不在会话内


    private String mCode;
    private boolean mNeedFinishActivity;

    LoginChatRoomError(String code, boolean needFinishActivity) {
        mCode = code;
        mNeedFinishActivity = needFinishActivity;
    }

    public String getCode() {
        return mCode;
    }

    public boolean isNeedFinishActivity() {
        return mNeedFinishActivity;
    }

    /**
     * Matching is by substring, and values are scanned in declaration order, so the first code
     * that contains the input wins. For example, "CR_" returns CR_INVALID_CHATROOM because it is
     * declared first. Empty, null or unmatched input yields CR_LOGIN_FAILED.
     */
    public static LoginChatRoomError getErrorType(String code) {
        if (TextUtils.isEmpty(code)) {
            return LoginChatRoomError.CR_LOGIN_FAILED;
        }
        for (LoginChatRoomError loginChatRoomError : values()) {
            if (loginChatRoomError.getCode().contains(code)) {
                return loginChatRoomError;
            }
        }
        return LoginChatRoomError.CR_LOGIN_FAILED;
    }
}
