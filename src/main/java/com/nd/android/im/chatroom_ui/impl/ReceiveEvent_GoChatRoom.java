/*
 * Event handler that opens a chat room by passing roomType, roomId and convId from the event data
 * to ChatRoomActivitySwitcher.start, returning null on every path.
 */
package com.nd.android.im.chatroom_ui.impl;

import android.content.Context;

import com.nd.android.im.chatroom_ui.view.activity.room.ChatRoomActivitySwitcher;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class ReceiveEvent_GoChatRoom {

    private static final String HANDLE_CHAT_ROOM = "com.nd.social.im/chat_room";

    public MapScriptable onRecieveEvent(Context context, MapScriptable inDirect) {
        // Both context and event data are required; unlike the hall event, there is no default
        // room type when data is missing.
        if (context == null || inDirect == null){
            return null;
        }


        int roomType = CommonUtils.getIntFromMap(inDirect, "roomType");
        String roomId = CommonUtils.getStringFromMap(inDirect, "roomId");

        String convId = CommonUtils.getStringFromMap(inDirect, "convId");

        ChatRoomActivitySwitcher.start(context, convId, roomId, roomType);

        return null;
    }
}
