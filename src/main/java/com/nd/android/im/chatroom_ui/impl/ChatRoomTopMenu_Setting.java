/*
 * Top-bar menu entry that opens the room detail page for the conversation's chatter URI and
 * conversation id.
 */
package com.nd.android.im.chatroom_ui.impl;

import android.content.Context;

import com.nd.android.im.chatroom_ui.R;
import com.nd.android.im.chatroom_ui.view.activity.room.RoomDetailActivity;
import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenu;
import com.nd.sdp.android.common.res.StyleUtils;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

public class ChatRoomTopMenu_Setting implements IChatTopMenu {

    @Override
    public String getName(Context context) {
        return context.getString(R.string.im_chat_top_menu_grp_setting);
    }

    @Override
    public int getICon() {
        return R.drawable.chat_icon_top_menu_setting;
    }

    @Override
    public void onClick(final Context context, IConversation conv) {
        // The click context may be a themed wrapper, so StyleUtils unwraps it to an activity
        // before RoomDetailActivity is started.
        RoomDetailActivity.start(StyleUtils.contextThemeWrapperToActivity(context), conv.getChatterURI(), conv.getConversationId());
    }

    @Override
    public String getSortName() {
        return "setting";
    }
}
