/*
 * Model for ordinary groups. Settings open GroupSettingNormalActivity by gid and chat uses
 * ChatFragment_NormalGroup, with no GroupModelProxy check first.
 */
package com.nd.module_im.group.domainModel;

import android.app.Activity;
import android.content.Context;

import com.nd.module_im.group.setting.activity.impl.GroupSettingNormalActivity;
import com.nd.module_im.im.fragment.group.ChatFragment_NormalGroup;

import nd.sdp.android.im.sdk.group.Group;

/**
 * <pre>
 * Describe： 普通群model类
 * </pre>
 */
public class NormalGroupModel extends BaseIMInnerGroupModel implements IGroupModel{
    /**
     * GroupModelFactory also builds this model for any cached group that no provider claims, so
     * its screens act as the general default.
     */
    public NormalGroupModel(Group group) {
        super(group);
    }

    @Override
    public void enterSettingUI(Context ctx) {
        GroupSettingNormalActivity.start(ctx, mGroup.getGid());
    }

    @Override
    public void enterSettingUIForResult(Activity ctx) {
        GroupSettingNormalActivity.startForResult(ctx, mGroup.getGid());
    }

    @Override
    public Class<?> getChatFragmentClass() {
        return ChatFragment_NormalGroup.class ;
    }
}
