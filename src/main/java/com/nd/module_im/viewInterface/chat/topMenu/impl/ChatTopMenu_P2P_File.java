/*
 * Menu entry that opens the file list for a one-to-one chat, passing the peer's numeric id parsed
 * from the chatter URI together with the conversation id.
 */
package com.nd.module_im.viewInterface.chat.topMenu.impl;

import android.content.Context;

import com.nd.module_im.R;
import com.nd.module_im.chatfilelist.activity.ChatFileListActivity_P2P;
import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenu;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversation_P2P;

public class ChatTopMenu_P2P_File implements IChatTopMenu {
	@Override
	public String getName(Context ctx) {
		return ctx.getString(R.string.im_chat_top_menu_p2p_file);
	}

	@Override
	public int getICon() {
		return R.drawable.chat_icon_top_menu_file;
	}

	@Override
	public void onClick(Context ctx, IConversation conversation) {
		// A conversation that is not an IConversation_P2P is ignored silently: no toast and no
		// screen, unlike the history entry.
		if (conversation instanceof IConversation_P2P) {
			ChatFileListActivity_P2P.startPersonChatFileListActivity(
					ctx,
					Long.parseLong(conversation.getChatterURI()),
					conversation.getConversationId());
		}
	}

	@Override
	public String getSortName() {
		return "file";
	}
}
