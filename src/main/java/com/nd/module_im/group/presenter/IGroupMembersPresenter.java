/*
 * Contract for a group member list: the presenter loads members and role definitions for a group
 * id, searches them by keyword, and exposes the role list and the current user's role. The view
 * shows results, progress and messages, and reacts when the group is dismissed or removed or when
 * the user's own role changes.
 */
package com.nd.module_im.group.presenter;

import java.util.List;

import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

public interface IGroupMembersPresenter {
    public void init();
    public void cancelAll();

    public void fresh(long pGid);

    public void searchGroupMember(String pKeyword);

    List<RoleInfo> getRoleInfos();
    RoleInfo getMySelfRole();

    public interface View {
        public void getDataSuccess(List<GroupMember> members, List<RoleInfo> roleInfos);

        public void getSearchResult(List<GroupMember> members);

        public void showProgressDialog();

        public void dismissProgressDialog();

        public void toast(String msg);

        /**
         * 群解散回调
         * @param pGid  群gid
         */
        void onGroupDismiss(long pGid);

        void onRemoveGroup(long pGid);

        void setIsDepartMentGroup(boolean b);

        void onSelfRoleChanged(RoleInfo role);
    }
}
