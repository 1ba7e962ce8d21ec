/*
 * Group model for department groups whose screens the registered proxies can take over. Each entry
 * point asks GroupModelProxy first and falls back to the department setting activity or chat
 * fragment only when no proxy handles the request.
 */
package com.nd.module_im.group.domainModel;

import android.app.Activity;
import android.content.Context;

import com.nd.module_im.group.setting.activity.impl.GroupSettingDepartmentActivity;
import com.nd.module_im.im.fragment.group.ChatFragment_DepartmentGroup;

import nd.sdp.android.im.sdk.group.Group;

/**
 * <pre>
 * Describe： 部门群model类
 * </pre>
 */
public class DepartmentGroupModel extends BaseIMInnerGroupModel implements IGroupModel{
    public DepartmentGroupModel(Group group) {
        super(group);
    }

    @Override
    public void enterSettingUI(Context ctx) {
        // True means a proxy has already opened a screen, so the default start is skipped and two
        // screens are not opened.
        if (GroupModelProxy.getInstance().enterSettingUI(ctx, mGroup)) {
            return;
        }

        GroupSettingDepartmentActivity.start(ctx, mGroup.getGid());
    }

    @Override
    public void enterSettingUIForResult(Activity ctx) {
        if (GroupModelProxy.getInstance().enterSettingUIForResult(ctx, mGroup)) {
            return;
        }
        GroupSettingDepartmentActivity.startForResult(ctx, mGroup.getGid());
    }

    @Override
    public Class<?> getChatFragmentClass() {
        Class cla = GroupModelProxy.getInstance().getChatFragmentClass(mGroup);
        if (cla  != null) {
            return cla;
        }

        return ChatFragment_DepartmentGroup.class;
    }
}
