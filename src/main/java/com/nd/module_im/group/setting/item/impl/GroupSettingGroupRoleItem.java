/*
 * A settings row labelled as group roles; clicking records an event and opens, through AppFactory,
 * a web page built from GroupFactory's role-system base URL plus a fixed path carrying mGroupId as
 * the gid query parameter.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.view.View;

import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.group.setting.item.GroupSettingSimpleItem;
import com.nd.smartcan.appfactory.AppFactory;

import nd.sdp.android.im.contact.group.GroupFactory;

public class GroupSettingGroupRoleItem extends GroupSettingSimpleItem {

    public GroupSettingGroupRoleItem(Activity activity) {
        super(activity);
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_group_role);
    }

    @Override
    public void onClick(View v) {
        EventAspect.triggerEvent("IM_group_set_1", "群职位");
        String roleSysH5BaseUrl = GroupFactory.getRoleSystemH5BaseUrl();
        // The path is appended directly, so the base URL is expected to have no trailing slash.
        String url = roleSysH5BaseUrl + "/group/position/#/auth?gid=" + mGroupId;

        AppFactory.instance().goPage(mContext,url);
    }

    @Override
    protected String getAction() {
        return "ROLE";
    }
}
