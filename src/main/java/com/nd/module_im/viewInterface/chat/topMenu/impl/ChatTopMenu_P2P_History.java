/*
 * Menu entry that opens the chat history screen for a one-to-one conversation, using the
 * server-side conversation id rather than the local one.
 */
package com.nd.module_im.viewInterface.chat.topMenu.impl;

import android.app.Activity;
import android.content.Context;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.activity.ChatHistoryMsgActivity;
import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenu;
import com.nd.sdp.android.common.res.StyleUtils;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversation_P2P;

public class ChatTopMenu_P2P_History implements IChatTopMenu {
	@Override
	public String getName(Context ctx) {
		return ctx.getString(R.string.im_chat_top_menu_p2p_history);
	}

	@Override
	public int getICon() {
		return R.drawable.chat_icon_top_menu_history;
	}

	@Override
	public void onClick(Context ctx, IConversation conversation) {
		// Resolved up front so that both the history start and the toast below use the same
		// Activity.
		Activity activity = StyleUtils.contextThemeWrapperToActivity(ctx);
		if (conversation instanceof IConversation_P2P) {
			// Only IConversation_P2P exposes getServerConversationId, hence the cast after the
			// type check; any other conversation gets a toast instead of a screen.
			String serverConvId = ((IConversation_P2P)conversation).getServerConversationId();
			ChatHistoryMsgActivity.start(activity,
					conversation.getChatterURI(),
					serverConvId,
					null);
		} else {
			ToastUtils.display(activity, "not a p2p conversation");
		}
	}

	@Override
	public String getSortName() {
		return "history";
	}
}
