/*
 * Lets a member be checked only when their role is found in the given list and isAllowBannedSpeak
 * is false for that role. A null list, or a role id not in the list, makes the member uncheckable.
 */
package com.nd.module_im.group.activity;

import java.util.List;

import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

public class MemberCheckableChecker_RoleHasNoBannedPermission implements GroupMembersChooseActivity.IMemberCheckableChecker {
    @Override
    public boolean isCheckable(RoleInfo currentRole, List<RoleInfo> roleInfos, GroupMember item) {
        if (roleInfos == null)
            return false;

        RoleInfo roleInfo = null;
        for (RoleInfo ri : roleInfos) {
            if (ri.getId() == item.getRoleId()) {
                roleInfo = ri;
                break;
            }
        }

        if (roleInfo == null)
            return false;

        return !roleInfo.isAllowBannedSpeak();

    }
}
