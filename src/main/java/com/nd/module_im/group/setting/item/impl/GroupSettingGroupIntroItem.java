/*
 * Settings entry for the group introduction: a click triggers an event and opens the introduction
 * screen for this group id, and getAction reports INTRO.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.view.View;

import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.group.activity.GroupShowIntroductionActivity;
import com.nd.module_im.group.setting.item.GroupSettingSimpleItem;

/**
 * 【当前群设置界面】 群简介
 */
public class GroupSettingGroupIntroItem extends GroupSettingSimpleItem {

	public GroupSettingGroupIntroItem(Activity context) {
		super(context);
	}

	@Override
	protected void initData() {
        mTvLabel.setText(R.string.im_chat_group_introduction);
	}

	@Override
	public void onClick(View v) {
		//aop-begin
		EventAspect.triggerEvent("IM_group_set_1", "群简介");
		//aop-end
		GroupShowIntroductionActivity.start(mContext, mGroupId);
	}

	@Override
	protected String getAction() {
		return "INTRO";
	}
}
