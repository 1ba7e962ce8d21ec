/*
 * A plain settings row labelled as the group notice; clicking it records an analytics event and
 * opens the notice screen for mGroupId.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.view.View;

import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.group.activity.GroupShowNoticeActivity;
import com.nd.module_im.group.setting.item.GroupSettingSimpleItem;

public class GroupSettingGroupNoticeItem extends GroupSettingSimpleItem {

    public GroupSettingGroupNoticeItem(Activity activity) {
        super(activity);
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_group_notice);
    }

    @Override
    public void onClick(View v) {
        EventAspect.triggerEvent("IM_group_set_1", "群公告");
        GroupShowNoticeActivity.start(mContext, mGroupId);
    }

    @Override
    protected String getAction() {
        return "NOTICE";
    }
}
