/*
 * Settings entry that opens the chat image list for this group's conversation, found by the group
 * id as a string with the GROUP entity type; getAction reports IMAGE.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.view.View;

import com.nd.module_im.R;
import com.nd.module_im.group.setting.item.GroupSettingSimpleItem;
import com.nd.module_im.im.chatImage.ChatImageListUtil;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

/**
 * 聊天图片
 */
public class GroupSettingChatImageItem extends GroupSettingSimpleItem {


	public GroupSettingChatImageItem(Activity context) {
		super(context);
	}

	@Override
	protected void initData() {
		mTvLabel.setText(R.string.im_chat_image_list_title);
	}

	@Override
	public void onClick(View v) {
		// 点击聊天图片
		IConversation conv = _IMManager.instance.getConversation(String.valueOf(mGroupId), EntityGroupType.GROUP);
		// If no group conversation is found, the click does nothing and no screen opens.
		if (conv == null) {
			return;
		}
        ChatImageListUtil.startChatImageListGroup(mContext, conv.getConversationId(), 0);
	}

	@Override
	protected String getAction() {
		return "IMAGE";
	}
}
