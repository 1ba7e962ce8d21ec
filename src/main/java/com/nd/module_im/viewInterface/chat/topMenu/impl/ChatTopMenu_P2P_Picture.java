/*
 * Menu entry that opens the chat image list for the conversation, identified by its conversation
 * id.
 */
package com.nd.module_im.viewInterface.chat.topMenu.impl;

import android.content.Context;

import com.nd.module_im.R;
import com.nd.module_im.im.chatImage.ChatImageListUtil;
import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenu;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

public class ChatTopMenu_P2P_Picture implements IChatTopMenu {
	@Override
	public String getName(Context ctx) {
		return ctx.getString(R.string.im_chat_top_menu_p2p_picture);
	}

	@Override
	public int getICon() {
		return R.drawable.chat_icon_top_menu_picture;
	}

	@Override
	public void onClick(Context ctx, IConversation conversation) {
		// The trailing 0 is passed straight to startChatImageListDefault. No conversation-type
		// check is made here, so any conversation is accepted.
		ChatImageListUtil.startChatImageListDefault(ctx, conversation.getConversationId(), 0);
	}

	@Override
	public String getSortName() {
		return "picture";
	}
}
