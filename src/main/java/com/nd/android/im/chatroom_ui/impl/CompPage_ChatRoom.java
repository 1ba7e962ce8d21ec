/*
 * Handles the chat_room page route by reading roomType, convId and roomId from the page URI
 * parameters. The three values go to ChatRoomActivitySwitcher.start, which opens the room.
 */
package com.nd.android.im.chatroom_ui.impl;

import android.content.Context;

import com.nd.android.im.chatroom_ui.view.activity.room.ChatRoomActivitySwitcher;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.Map;

public class CompPage_ChatRoom {

    public static final String PAGE_CHAT_ROOM = "chat_room";

    public void goPage(Context context, PageUri pageUri) {
        if (context == null || pageUri == null) {
            return;
        }

        // 参数
        Map<String, String> param = pageUri.getParam();
        // Room type stays 0 if the URI has no parameter map; the string reads below are made in
        // either case.
        int roomType = 0;
        if (param != null) {
            roomType = CommonUtils.getIntFromMap(param, "roomType");
        }

        String convId = CommonUtils.getStringFromMap(param, "convId");
        String roomId = CommonUtils.getStringFromMap(param, "roomId");

        ChatRoomActivitySwitcher.start(context, convId, roomId, roomType);
    }
}
