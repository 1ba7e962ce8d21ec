/*
 * Member-change observer that acts on exactly one event. When member roles change in any group, it
 * clears the shared SessionProvider. Every other callback is empty.
 */
package nd.sdp.android.im.reconstruct_biz_chat;

import java.util.List;

import nd.sdp.android.im.sdk.fileTransmit.SessionProvider;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.IGroupMemberChangedObserver;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

/**
 * 普通群监听器
 *
 */
public class CommonGroupMemberChangedListener implements IGroupMemberChangedObserver {

    @Override
    public void onInviteGroupMemberAccept(long gid, GroupMember groupMember) {

    }

    @Override
    public void onAddGroupMember(long gid, List<GroupMember> addMembers) {

    }

    @Override
    public void onRemoveGroupMember(long gid, List<String> removeMembers) {

    }

    @Override
    public void onGroupMemberQuit(long gid, String uid) {

    }

    @Override
    public void onGroupMemberInit(long gid, List<GroupMember> addMembers) {

    }

    @Override
    public void onGroupMemberRoleChange(long gid, List<String> memberIds, RoleInfo roleInfo) {
        // Ignores gid, memberIds and roleInfo, so a role change in any single group clears the
        // whole provider.
        SessionProvider.instance.clear();
    }

    @Override
    public void onGroupRoleHierarchyChange(long gid, List<RoleInfo> roleLIst) {

    }
}
