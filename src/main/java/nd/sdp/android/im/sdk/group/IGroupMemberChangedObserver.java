package nd.sdp.android.im.sdk.group;

import java.util.List;

import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

/**
 * Told of changes to the members of the user's groups: added, removed, quit, loaded, invited, and
 * their roles.
 */
public interface IGroupMemberChangedObserver {
    void onAddGroupMember(long gid, List<GroupMember> members);

    void onRemoveGroupMember(long gid, List<String> groupMemberUris);

    void onGroupMemberQuit(long gid, String groupMemberUri);

    void onGroupMemberInit(long gid, List<GroupMember> members);

    void onInviteGroupMemberAccept(long gid, GroupMember member);

    void onGroupMemberRoleChange(long gid, List<String> uriList, RoleInfo newRole);

    void onGroupRoleHierarchyChange(long gid, List<RoleInfo> newRoles);
}
