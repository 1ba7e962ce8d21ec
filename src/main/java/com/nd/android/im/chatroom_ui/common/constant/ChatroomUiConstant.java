/*
 * Holds constants shared by the chat room UI. These cover load-more states for the room list, a
 * permission error code, preference keys and name and count limits. They also cover the QR link
 * prefix with its query parameter prefixes, and the keys for route parameters and results.
 */
package com.nd.android.im.chatroom_ui.common.constant;

/**
 * The class is final and holds only static members, so it is never subclassed.
 */
public final class ChatroomUiConstant {

    /**
     * 聊天室首页加载加载更多的状态
     */
    public enum ChatroomListGetMoreState {
        /**
         * The room list moves between these three states: idle, a request in flight, and nothing
         * further to load.
         */
        NORMAL,
        LOADING,
        NO_MORE
    }

    public static final class ErrorCode {
        /**
         * 无权限错误码
         */
        public static final int ERROR_CODE_NO_PERMISSION = 1000;
    }

    public static final String HALL_PREFERENCE_KEY = "Hall";
    public static final String CHAT_ROOM_PREFERENCE_KEY = "ChatRoom";

    public static final int CHATROOM_NAME_MAX_LENGTH = 30;
    public static final int CHATROOM_INVITE_MAX_SIZE = 50;
    public static final int CHATROOM_LIST_PAGE_LIMIT = 20;

    /**
     * 聊天室二维码链接的固定前缀
     */
    public static final String QRCODE_CHAT_ROOM_URL_PREFIX = "http://qrcode.example/s/chatRoom/";

    /**
     * 路由传参
     */
    public static final String SP_CHATROOM = "sp_chatroom";
    public static final String CHATROOM_ID = "chatroom_id";
    public static final String CHATROOM_TYPE = "chatroom_type";

    /**
     * 二维码链接中的参数前缀
     */
    public static final String QR_CODE_URL_CONVERSATION_ID_PREFIX = "convId=";
    /**
     * Each prefix already ends with "=", so the value is appended directly, as in "roomId="
     * followed by the id.
     */
    public static final String QR_CODE_URL_ROOM_ID_PREFIX = "roomId=";
    public static final String QR_CODE_URL_ROOM_TYPE_PREFIX = "roomType=";

    /*****************************************
     ***** 路由协议参数 *****
     *****************************************/

    //param key
    public static final String PARAM_LIMIT = "limit";
    /**
     * Key names passed as route parameters, read alongside the result key RESULT_UIDS.
     */
    public static final String PARAM_TITLE = "title";
    public static final String PARAM_CHECK_URI = "checkUris";
    public static final String PARAM_REACH_LIMIT_TIP = "reachLimitTip";
    //表示是否强制选择
    public static final String PARAM_FORCE_CHECK_URI = "forceCheckUris";
    //result key
    public static final String RESULT_UIDS = "uids";

}
