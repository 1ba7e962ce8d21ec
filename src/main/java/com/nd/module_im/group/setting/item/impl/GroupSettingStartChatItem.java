/*
 * Settings row that leads back to the group's chat. A tap logs an event, opens ChatActivity only
 * when settings was not launched from it, and always finishes the settings activity.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.content.ComponentName;
import android.view.View;

import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.group.setting.item.GroupSettingSimpleItem;
import com.nd.module_im.im.activity.ChatActivity;

/**
 * 发起聊天
 */

public class GroupSettingStartChatItem extends GroupSettingSimpleItem {

    public GroupSettingStartChatItem(Activity activity) {
        super(activity);
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_start_chatting);
    }

    @Override
    public void onClick(View v) {
        EventAspect.triggerEvent("IM_group_set_2", "发起聊天");
        // 检查跳转来源
        ComponentName callingActivity = mActivity.getCallingActivity();
        // getCallingActivity is non-null only when settings was started for a result. If that
        // caller is ChatActivity, finishing alone returns to the existing chat, so no second chat
        // screen is opened. Otherwise a new chat is started for the group id as a string.
        if (null == callingActivity || !callingActivity.getClassName().equals(ChatActivity.class.getName())) {
            ActivityUtil.goChatActivity(mContext, java.lang.String.valueOf(mGroupId), "", "", true);
        }
        mActivity.finish();
    }

    @Override
    protected String getAction() {
        return "CHAT";
    }
}
