package com.nd.module_im.group.presenter;

import java.util.List;

import nd.sdp.android.im.sdk.group.GroupMember;

/**
 * 群成员变更：移出群、授予/撤销管理员
 */
public interface IGroupMemberChangePresenter {

    void removeTheMemberOutOfGroup(GroupMember groupMember, List<GroupMember> groupMembers);

    void grantAdministration(GroupMember groupMember, List<GroupMember> groupMembers);

    void revokeAdministration(GroupMember groupMember, List<GroupMember> groupMembers);

    void cancelAll();

    interface View {
        void toast(int textRes);

        void changeSuccess();
    }
}
