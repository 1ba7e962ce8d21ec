/*
 * A settings row that opens this group's chat history. onClick looks up the conversation by the
 * group id as a string with the GROUP type. If one is found, it starts ChatHistoryMsgActivity with
 * the conversation's chatter URI and id.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.view.View;

import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.group.setting.item.GroupSettingSimpleItem;
import com.nd.module_im.im.activity.ChatHistoryMsgActivity;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

public class GroupSettingHistoryMsgItem extends GroupSettingSimpleItem {

    public GroupSettingHistoryMsgItem(Activity activity) {
        super(activity);
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_view_history_msg);
    }

    @Override
    public void onClick(View v) {
        EventAspect.triggerEvent("IM_group_set_2", "聊天记录");

        // 进入聊天记录页面
        IConversation conversation = _IMManager.instance.getConversation(String.valueOf(mGroupId), EntityGroupType.GROUP);
        // When no conversation exists for the group, the click does nothing.
        if(conversation == null) {
            return;
        }
        String conversationId = conversation.getConversationId();
        // The last argument is passed as null.
        ChatHistoryMsgActivity.start(mActivity, conversation.getChatterURI(), conversationId, null);
    }

    @Override
    protected String getAction() {
        return "HISTORY";
    }
}
