/*
 * Menu entry that fires an event through EventAspect and then opens the group settings screen for
 * result, using the numeric id taken from the chatter URI.
 */
package com.nd.module_im.viewInterface.chat.topMenu.impl;

import android.content.Context;

import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.group.setting.activity.GroupSettingJumpHelper;
import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenu;
import com.nd.sdp.android.common.res.StyleUtils;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

public class ChatTopMenu_GRP_Setting implements IChatTopMenu {
	@Override
	public String getName(Context ctx) {
		return ctx.getString(R.string.im_chat_top_menu_grp_setting);
	}

	@Override
	public int getICon() {
		return R.drawable.chat_icon_top_menu_setting;
	}

	@Override
	public void onClick(Context ctx, IConversation conversation) {
		// The event fires before the screen starts, so it is recorded even if parsing the URI then
		// throws.
		EventAspect.triggerEvent("IM_group_talk_news", "群组设置");
		// startForResult takes an Activity, so the context is unwrapped first; the URI must parse
		// as a long.
		GroupSettingJumpHelper.startForResult(StyleUtils.contextThemeWrapperToActivity(ctx),
                            Long.parseLong(conversation.getChatterURI()));
	}

	@Override
	public String getSortName() {
		return "setting";
	}
}
