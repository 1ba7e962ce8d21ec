/*
 * Shared string constants: a log tag, the command and content JSON keys, and the chat-room token
 * header name.
 */
package com.nd.android.im.chatroom_sdk.sdk;

public class Const {
    public static final String TAG = "chat-room";

    public static final String CMD = "cmd";
    public static final String CONTENTKEY = "content";

    public static final String HEADER_CHAT_ROOM_TOKEN = "imchatroomstoken";
}
