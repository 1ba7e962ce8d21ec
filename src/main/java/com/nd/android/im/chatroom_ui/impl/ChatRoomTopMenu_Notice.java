/*
 * Top-bar menu entry that opens the notice page of a chat room. On click it looks up the
 * conversation's room in the ANONYMOUS room manager's cache and derives an admin flag from the
 * member role. It then starts RoomNoticeActivity with the chatter URI parsed as a long room id.
 */
package com.nd.android.im.chatroom_ui.impl;

import android.content.Context;

import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomMemberRole;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.cache.IChatRoomCache;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoom;
import com.nd.android.im.chatroom_ui.R;
import com.nd.android.im.chatroom_ui.view.activity.room.RoomNoticeActivity;
import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenu;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

public class ChatRoomTopMenu_Notice implements IChatTopMenu {

    @Override
    public String getName(Context context) {
        return context.getString(R.string.im_chat_top_menu_grp_notice);
    }

    @Override
    public int getICon() {
        return R.drawable.chat_icon_top_menu_notice;
    }

    @Override
    public void onClick(final Context context, IConversation conv) {
        final String chatterURI = conv.getChatterURI();
        // Only the ANONYMOUS room manager's cache is consulted here, whatever room the
        // conversation belongs to.
        IChatRoomCache cache = ChatRoomManagerFactory.INSTANCE.getChatRoomManager(ChatRoomType.ANONYMOUS).getCache();

        IChatRoom room = cache.getChatRoomFromCache(chatterURI);
        // Without a cached room the click does nothing, since the role needed for the admin flag
        // is unknown.
        if (room == null){
            return;
        }

        final ChatRoomMemberRole role = room.getRole();
        // ADMIN and OWNER both count as admin; any other role, including a null role, passes
        // false.
        boolean isAdmin = role == ChatRoomMemberRole.ADMIN || role == ChatRoomMemberRole.OWNER;

        try {
            // The chatter URI must be a decimal number: a value such as abc throws
            // NumberFormatException, which is printed, and no page opens.
            RoomNoticeActivity.start(context, Long.parseLong(chatterURI), isAdmin);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getSortName() {
        return "notice";
    }
}
