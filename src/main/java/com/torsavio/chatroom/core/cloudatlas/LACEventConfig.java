/*
 * Holds the chat and barrage analytics event ids, each followed by the label strings recorded
 * under that id.
 */
package com.torsavio.chatroom.core.cloudatlas;

public class LACEventConfig {
    //聊天
    public static final String LAC_LIVE_CHAT="k_event_live_chat";
    public static final String LAC_LIVE_CHAT_SEND ="发送";
    public static final String LAC_LIVE_CHAT_HISTORY ="查看聊天历史";

    //弹幕
    public static final String LAC_LIVE_BARRAGE="k_event_live_barrage";
    public static final String LAC_LIVE_BARRAGE_CLOSE ="关弹幕";
    public static final String LAC_LIVE_BARRAGE_OPEN = "开弹幕";
}
