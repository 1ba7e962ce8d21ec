/*
 * Opens the policy-aware group detail screen, but only when the group's business tag enables join
 * request policies. show reads the tag from the detail map and checks it with GroupCore. It then
 * starts SearchGroupDetailActivityWithPolicy with the group id, the membership flag and the detail
 * map as extras. It returns false without starting anything when the map is null or the policy is
 * not enabled.
 */
package com.nd.module_im.group.impl.route;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.android.im.extend_group.IShowGroupDetail;
import com.nd.module_im.group.activity.SearchGroupDetailActivityWithPolicy;
import com.nd.sdp.im.common.utils.string.StringUtils;

import java.util.HashMap;

import nd.sdp.android.im.GroupCore;

public class ShowGroupDetailWithPolicy implements IShowGroupDetail {

    @Override
    public boolean show(Context context, long gid, boolean isMyGroup, HashMap<String, Object> detail) {
        if(detail == null){
            return false;
        }
        //  此处进行策略跳转判断
        int tag = StringUtils.getInt(detail.get("tag"));
        boolean joinPolicyValid = GroupCore.isBusinessValid(tag, "ENABLE_GROUP_REQUEST_POLICY");
        if(!joinPolicyValid){
            return false;
        }
        Intent intent = new Intent(context, SearchGroupDetailActivityWithPolicy.class);
        // An Application context is not an Activity, so Android requires FLAG_ACTIVITY_NEW_TASK to
        // start an activity from it.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        Bundle b = new Bundle();
        b.putBoolean("KEY_IS_MY_GROUP", isMyGroup);
        b.putLong("KEY_GID", gid);
        b.putSerializable("KEY_DETAIL", detail);
        intent.putExtras(b);

        context.startActivity(intent);

        return true;
    }

    /**
     * Reports priority 1, above the 0 returned by ShowGroupDetail.
     */
    @Override
    public int getPriority() {
        return 1;
    }
}
