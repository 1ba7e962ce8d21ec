/*
 * Handles the chat_room_hall page route by reading an optional roomType parameter and opening the
 * chat room hall for that type.
 */
package com.nd.android.im.chatroom_ui.impl;

import android.content.Context;

import com.nd.android.im.chatroom_ui.view.activity.hall.ChatroomHallBaseActivity;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.Map;

public class CompPage_ChatHall {

    public static final String PAGE_CHAT_HALL = "chat_room_hall";

    public void goPage(Context context, PageUri pageUri) {
        if (context == null || pageUri == null) {
            return;
        }

        // 参数
        Map<String, String> param = pageUri.getParam();
        // Room type stays 0 when the page URI carries no parameter map; with a map, the value
        // comes from CommonUtils.getIntFromMap.
        int roomType = 0;
        if (param != null) {
            roomType = CommonUtils.getIntFromMap(param, "roomType");
        }

        ChatroomHallBaseActivity.goChatRoomHall(context, roomType);
    }
}
