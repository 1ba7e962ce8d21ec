/*
 * Contract for the screen that changes how users may join an existing group. The presenter loads
 * the available join policies, either for a group or to match an older request-policy value, and
 * applies a chosen one. The view shows loading and pending states and reacts when the group is
 * removed or member roles change.
 */
package com.nd.module_im.group.presenter;

import android.content.Context;

import java.util.List;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinPolicy;

public interface IGroupJoinSettingPresenter {

    void loadGroupJoinPolicy(Context context, Group group, boolean loadFromServer);

    void loadOldGroupJoinPolicy(Context context, GroupJoinRequestPolicy oldPolicy, boolean loadFromServer);

    void modifyGroupJoinPolicy(Group group, GroupJoinPolicy policy);

    void destroy();

    interface IView {
        void showLoading();

        void hideLoading();

        void loadGroupJoinPolicySuccess(List<GroupJoinPolicy> data);

        void loadGroupJoinPolicyFailed(Throwable throwable);

        void showPending(int type);

        void dismissPending();

        void modifyGroupJoinPolicySuccess();

        void modifyGroupJoinPolicyFailed(Throwable throwable);

        void onGroupRemove(long gid);

        void onGroupMemberRoleChange(long gid, List<String> uidList, RoleInfo role);
    }
}
