/*
 * Menu entry that opens the group notice screen for the conversation's chatter.
 */
package com.nd.module_im.viewInterface.chat.topMenu.impl;

import android.content.Context;

import com.nd.module_im.R;
import com.nd.module_im.group.activity.GroupShowNoticeActivity;
import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenu;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

public class ChatTopMenu_GRP_Notice implements IChatTopMenu {
	@Override
	public String getName(Context ctx) {
		return ctx.getString(R.string.im_chat_top_menu_grp_notice);
	}

	@Override
	public int getICon() {
		return R.drawable.chat_icon_top_menu_notice;
	}

	@Override
	public void onClick(Context ctx, IConversation conversation) {
		// The chatter URI is parsed as a numeric group id; Long.parseLong throws
		// NumberFormatException if it holds anything else, such as letters.
		GroupShowNoticeActivity.start(ctx, Long.parseLong(conversation.getChatterURI()));
	}

	@Override
	public String getSortName() {
		return "notice";
	}
}
