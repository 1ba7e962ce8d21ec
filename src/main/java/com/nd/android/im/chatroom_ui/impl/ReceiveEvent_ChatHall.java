/*
 * Event handler for the chat room hall event. It opens the hall for the roomType in the event
 * data, defaulting to 0 when no data is given, and returns null on every path.
 */
package com.nd.android.im.chatroom_ui.impl;

import android.content.Context;

import com.nd.android.im.chatroom_ui.view.activity.hall.ChatroomHallBaseActivity;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class ReceiveEvent_ChatHall {
    private static final String HANDLE_CHAT_ROOM_HALL = "com.nd.social.im/chat_room_hall";

    public MapScriptable onRecieveEvent(Context context, MapScriptable inDirect) {
        // Without a context no activity can be started, so the event is ignored.
        if (context == null){
            return null;
        }

        int roomType = 0;
        if (inDirect != null) {
            roomType = CommonUtils.getIntFromMap(inDirect, "roomType");
        }

        ChatroomHallBaseActivity.goChatRoomHall(context, roomType);

        return null;
    }
}
