/*
 * Switch row that pins or unpins the group's conversation. initData reads the conversation's top
 * time to set the switch, and onCheckedChanged writes the new state back through
 * ConversationUtils.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.widget.CompoundButton;

import com.nd.module_im.R;
import com.nd.module_im.group.setting.item.GroupSettingSwitchItem;
import com.nd.module_im.im.util.ConversationUtils;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

/**
 * 置顶聊天
 */
public class GroupSettingStickChatItem extends GroupSettingSwitchItem {

    public GroupSettingStickChatItem(Activity activity) {
        super(activity);
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_recent_conversation_up_chat);

        IConversation conversation = _IMManager.instance.getConversation(String.valueOf(mGroupId), EntityGroupType.GROUP);
        // Without a conversation the label is still set, but the switch keeps its default state.
        if(conversation == null){
            return;
        }

        // A top time above zero counts as pinned; zero or less counts as not pinned.
        boolean topState = ConversationUtils.getTopTime(conversation) > 0;
        mScSwitch.setCheckedFromCode(topState);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The conversation is looked up again on each toggle rather than kept from initData; if
        // none exists, the toggle changes nothing.
        IConversation conversation = _IMManager.instance.getConversation(String.valueOf(mGroupId), EntityGroupType.GROUP);
        if (conversation == null) {
            return;
        }
        ConversationUtils.switchTopTime(conversation, isChecked);
    }
}
