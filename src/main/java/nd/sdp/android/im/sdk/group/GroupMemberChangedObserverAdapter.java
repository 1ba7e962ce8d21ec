/*
 * Gives an empty body for every member-change callback, so an observer registered through
 * `addGroupMemberChangedObserver` can subclass this and override only the events it needs.
 */
package nd.sdp.android.im.sdk.group;

import java.util.List;

import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

/**
 * 当群成员信息发生变化时通过addGroupMemberChangedObserver注册进SDK的Observer
 */
public class GroupMemberChangedObserverAdapter implements IGroupMemberChangedObserver {

	@Override
	public void onAddGroupMember(long gid,List<GroupMember> member) {
		
	}

	@Override
	public void onRemoveGroupMember(long gid,List<String> groupMemberUri) {
		
	}

	@Override
	public void onGroupMemberQuit(long gid,String groupMemberUri) {
		
	}

	@Override
	public void onGroupMemberInit(long gid,List<GroupMember> members) {
		
	}

	@Override
	public void onInviteGroupMemberAccept(long gid,GroupMember member) {

	}

	@Override
	public void onGroupMemberRoleChange(long gid, List<String> uriList, RoleInfo newRole) {

	}

	@Override
	public void onGroupRoleHierarchyChange(long gid, List<RoleInfo> newRoles) {

	}
}
