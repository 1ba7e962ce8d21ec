/*
 * Integer operation codes for notification business operations, each offset from a shared base:
 * group message results and chat-room login, logout and member events.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification;

/**
 * Notification业务操作码
 *
 */
public class NotificationCode {

    /**
     * Each code is BASE_CODE plus a sequence number, so GROUP_MESSAGE_DELIVERED is 20001 and
     * CHAT_ROOM_CONV_MEMBER_KICKED is 20007.
     */
    private static final int BASE_CODE = 20000;

    //<editor-fold desc="群消息">
    /**
     * 大群发送成功提示
     */
    public static final int GROUP_MESSAGE_DELIVERED = BASE_CODE + 1;

    /**
     * 获取会话消息回执汇总的响应
     */
    public static final int GROUP_GET_CONV_MSG_RECEIPT_SUMMARY_RESPONSE = BASE_CODE + 2;
    //</editor-fold>

    //<editor-fold desc="聊天室">

    /**
     * 进入聊天室响应
     */
    public static final int CHAT_ROOM_LOGIN_CONV_RESPONSE = BASE_CODE + 3;

    /**
     * 离开聊天室响应
     */
    public static final int CHAT_ROOM_LOGOUT_CONV_RESPONSE = BASE_CODE + 4;

    /**
     * 聊天室成员的上下线状态更新：成员登陆
     */

    public static final int CHAT_ROOM_CONV_MEMBER_LOGIN = BASE_CODE + 5;

    /**
     * 聊天室成员的上下线状态更新：成员注销
     */

    public static final int CHAT_ROOM_CONV_MEMBER_LOGOUT = BASE_CODE + 6;

    /**
     * 聊天室成员，被踢
     */

    public static final int CHAT_ROOM_CONV_MEMBER_KICKED = BASE_CODE + 7;

}
