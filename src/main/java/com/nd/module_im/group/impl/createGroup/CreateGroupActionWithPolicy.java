/*
 * A create-group step that opens the join-policy screen and applies only when the group core
 * reports the request-policy business flag valid for the tag. It picks the advanced-verification
 * activity or the older one from the group-detail setting and forwards members, params and campus
 * unchanged. It returns null because this step creates no group.
 */
package com.nd.module_im.group.impl.createGroup;

import android.app.Activity;

import com.nd.android.im.extend_group.ICreateGroupSubAction;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_GroupDetail;
import com.nd.module_im.group.activity.CreateGroupJoinActivityWithJoinPolicy;
import com.nd.module_im.group.activity.CreateOldGroupJoinActivityWithJoinPolicy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import nd.sdp.android.im.GroupCore;

/**
 * 设置加群规则
 */

public class CreateGroupActionWithPolicy implements ICreateGroupSubAction<Void> {

    @Override
    public boolean isValidForTag(int tag) {
        return GroupCore.isBusinessValid(tag, "ENABLE_GROUP_REQUEST_POLICY");

    }

    /**
     * One value serves as both priority and step, so this action sits at step 10.
     */
    public static final int SET_JOIN_POLICY_STEP = 10;

    @Override
    public Void onAction(Activity context, ArrayList<String> selMembers, Map<String, Serializable> params,
                         int campus) throws Exception {

        if (CompPage_GroupDetail.isUseAdvancedGroupVerification()) {
            CreateGroupJoinActivityWithJoinPolicy.start(context, selMembers, params, campus);
        } else {
            CreateOldGroupJoinActivityWithJoinPolicy.start(context, selMembers, params, campus);
        }

        return null;
    }

    @Override
    public int getPriority() {
        return SET_JOIN_POLICY_STEP;
    }

    @Override
    public int getStep() {
        return SET_JOIN_POLICY_STEP;
    }
}
