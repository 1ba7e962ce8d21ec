/*
 * Model for recommended groups. Settings open GroupSettingRecommendActivity for the group's gid
 * and chat uses ChatFragment_RecommendGroup, without consulting GroupModelProxy.
 */
package com.nd.module_im.group.domainModel;

import android.app.Activity;
import android.content.Context;

import com.nd.module_im.group.setting.activity.impl.GroupSettingRecommendActivity;
import com.nd.module_im.im.fragment.group.ChatFragment_RecommendGroup;

import nd.sdp.android.im.sdk.group.Group;

/**
 * <pre>
 * Describe： 推荐群model类
 * </pre>
 */
public class RecommendGroupModel extends BaseIMInnerGroupModel implements IGroupModel{
    public RecommendGroupModel(Group group) {
        super(group);
    }

    @Override
    public void enterSettingUI(Context ctx) {
        GroupSettingRecommendActivity.start(ctx, mGroup.getGid());
    }

    /**
     * An Activity is required so the setting screen can deliver a result back to this caller.
     */
    @Override
    public void enterSettingUIForResult(Activity ctx) {
        GroupSettingRecommendActivity.startForResult(ctx, mGroup.getGid());
    }

    @Override
    public Class<?> getChatFragmentClass() {
        return ChatFragment_RecommendGroup.class ;
    }
}
