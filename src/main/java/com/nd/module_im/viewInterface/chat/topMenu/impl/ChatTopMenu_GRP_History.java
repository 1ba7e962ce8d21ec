/*
 * Menu entry that opens the chat history screen for the current conversation, passing the chatter
 * URI, the local conversation id and null as the last argument.
 */
package com.nd.module_im.viewInterface.chat.topMenu.impl;

import android.content.Context;

import com.nd.android.im.extend.interfaces.view.topmenu.IChatTopMenu;
import com.nd.module_im.R;
import com.nd.module_im.im.activity.ChatHistoryMsgActivity;
import com.nd.sdp.android.common.res.StyleUtils;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

public class ChatTopMenu_GRP_History implements IChatTopMenu {
	@Override
	public String getName(Context ctx) {
		return ctx.getString(R.string.im_chat_top_menu_grp_history);
	}

	@Override
	public int getICon() {
		return R.drawable.chat_icon_top_menu_history;
	}

	@Override
	public void onClick(Context ctx, IConversation conversation) {
		// ctx is unwrapped to its Activity through StyleUtils before the history screen is
		// started.
		ChatHistoryMsgActivity.start(StyleUtils.contextThemeWrapperToActivity(ctx),
				conversation.getChatterURI(),
				conversation.getConversationId(), null);
	}

	@Override
	public String getSortName() {
		return "history";
	}
}
