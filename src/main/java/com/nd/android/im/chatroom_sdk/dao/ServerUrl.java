/*
 * Holds the chat-room server base address and service name as mutable statics; the setters change
 * the values every later caller reads.
 */
package com.nd.android.im.chatroom_sdk.dao;

/**
 * 网络请求地址
 */

public class ServerUrl {

    private static String CHAT_ROOM_URL = "https://chatroom-api.example/";
    private static String CHAT_ROOM_CS_SERVER_NAME = "chatroom";

    private static String mUrl = CHAT_ROOM_URL;
    private static String mCsServerName = CHAT_ROOM_CS_SERVER_NAME;

    public static String getUrl() {
        // Reads the field on each call, so a later setUrl changes addresses built afterwards.
        return mUrl + "/v2";
    }

    /**
     * 用于登陆
     * @return 返回旧地址（不带版本路径）
     */
    public static String getUrl_V1() {
        return mUrl;
    }

    public static String getCsServerName() {
        return mCsServerName;
    }

    public static void setUrl(String url) {
        // Both getUrl and getUrl_V1 read this field, so one call moves every request address.
        mUrl = url;
    }

    public static void setCsServerName(String csServerName) {
        mCsServerName = csServerName;
    }
}
