/*
 * Stores each group's roles in a local table, one GroupRoleInfo row per group and role, and keeps
 * each role's full JSON so it can be rebuilt as a RoleInfo. saveAllRoleInfo replaces all of a
 * group's rows, while the saveOrUpdate methods upsert single roles. The readers filter by group id
 * and return null on a null context, a non-positive id or a caught query error. Every method
 * reaches the database through GroupDbUtils with the given context.
 */
package nd.sdp.android.im.sdk.group.roles.db;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.coresdk.common.orm.frame.sqlite.Selector;
import com.nd.android.coresdk.common.orm.frame.sqlite.WhereBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nd.sdp.android.im.reconstruct.GroupCoreUtils;
import nd.sdp.android.im.reconstruct.GroupDbUtils;
import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.roles.http.GroupRoleList;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

/**
 * Group Role按群进行DB级别操作
 * 
 */
public enum GroupRoleDbOperator {
	INSTANCE;
	
	/**
	 * gid must parse as a long, or a NumberFormatException escapes. All rows are built before
	 * anything is deleted, so an exception while building them leaves the stored rows unchanged.
	 */
	public void saveAllRoleInfo(Context context, String gid, GroupRoleList roleList) throws Exception
	{
		// 只保存非空的list
		if(context != null && !TextUtils.isEmpty(gid) && roleList != null && roleList.getRoleList() != null && roleList.getRoleList().size() > 0){
			List<GroupRoleInfo>	list = new ArrayList<GroupRoleInfo>();
			List<RoleInfo> roles = roleList.getRoleList();
			for (Iterator<RoleInfo> iterator = roles.iterator(); iterator.hasNext();) {
				RoleInfo item = iterator.next();
				String rawString = GroupCoreUtils.turnObjectToJsonParams(item);
				list.add(new GroupRoleInfo(Long.parseLong(gid), item.getId(), item.getName(), rawString));
			}
			// Clearing the group's old rows first means roles missing from the new list do not
			// remain. With a null or empty list nothing is deleted at all.
			deleteRoleInfos(context, Long.parseLong(gid));
			GroupDbUtils.getInstance().createDbUtil(context).saveOrUpdateAll(list);
		}
	}
	
	/**
	 * Rows come back sorted by role id. The method returns null when context is null, gid is not
	 * positive, or the query throws; that error is logged, not rethrown.
	 */
	public List<GroupRoleInfo> getAllRoleInfo(Context context, Long gid)
	{
		if(context != null && gid > 0){
			Selector selector = Selector.from(GroupRoleInfo.class);
			selector.orderBy(GroupRoleInfo.FIELD_ROLE_ID);
			selector.where(GroupRoleInfo.FIELD_GID, "=", gid);
			try{
				return GroupDbUtils.getInstance().createDbUtil(context).findAll(selector);
			}catch (Exception e) {
				GroupLogUtils.e("change Friend note error",e);
			}			
		}
		return null;

	}
	
	/**
	 * Turns each stored row back into a RoleInfo by parsing its raw JSON. A row whose JSON fails
	 * to parse adds a null element and is not skipped.
	 */
	public List<RoleInfo> getRoleInfos(Context context, Long gid)
	{
		List<GroupRoleInfo> groupRoleInfos = getAllRoleInfo(context, gid);
		if(groupRoleInfos == null){
			return null;
		}
		List<RoleInfo> list = new ArrayList<RoleInfo>();
		for (Iterator<GroupRoleInfo> iterator = groupRoleInfos.iterator(); iterator.hasNext();) {
			GroupRoleInfo item = iterator.next();
			list.add(item.getRoleInfo());
		}
		return list;

	}

	/**
	 * Finds one row by both group id and role id, the same pair as the unique index. It returns
	 * null if either id is not positive, nothing matches, or the query throws.
	 */
	public GroupRoleInfo getGroupRoleInfo(Context context, long gid, int roleId)
	{
		if(context != null && gid > 0 && roleId > 0){
			Selector selector = Selector.from(GroupRoleInfo.class);
			selector.orderBy(GroupRoleInfo.FIELD_ROLE_ID);
			selector.where(GroupRoleInfo.FIELD_GID, "=", gid);
			selector.and(WhereBuilder.b(GroupRoleInfo.FIELD_ROLE_ID,"=",roleId));
			try{
				return (GroupRoleInfo)GroupDbUtils.getInstance().createDbUtil(context).findFirst(selector);
			}catch (Exception e) {
				GroupLogUtils.e("change Friend note error",e);
			}
		}
		return null;
	}
		
	/**
	 * Deletes every role row of the group. A null context or a non-positive gid does nothing,
	 * while database errors reach the caller.
	 */
	public void deleteRoleInfos( Context context, long gid) throws Exception
	{
		if(context != null && gid > 0){
			WhereBuilder builder = WhereBuilder.b(GroupRoleInfo.FIELD_GID, "=", gid);
			GroupDbUtils.getInstance().createDbUtil(context).delete(GroupRoleInfo.class, builder);
		}
	}
	

	/**
	 * Upserts one role and leaves the group's other rows alone. The row key gid:roleId makes a
	 * repeat call replace the earlier row. Any exception is logged and swallowed.
	 */
	public void saveOrUpdateRoleInfo(Context context, long gid, RoleInfo roleInfo )
	{
		try {
			String rawString = GroupCoreUtils.turnObjectToJsonParams(roleInfo);
			GroupRoleInfo groupRoleInfo = new GroupRoleInfo(gid, roleInfo.getId(), roleInfo.getName(), rawString);
			GroupDbUtils.getInstance().createDbUtil(context).saveOrUpdate(groupRoleInfo);
		} catch (Exception e) {
			GroupLogUtils.e("create Friend error",e);
		}
	}
	

	/**
	 * Saves roles one at a time. A role that fails is logged inside saveOrUpdateRoleInfo and the
	 * loop goes on, so the others are still stored.
	 */
	public void saveOrUpdateRoleInfos(Context context, long gid, List<RoleInfo> roleList) {
		if(gid > 0 && roleList != null && roleList.size() > 0){
			for (Iterator<RoleInfo> iterator = roleList.iterator(); iterator.hasNext();) {
				this.saveOrUpdateRoleInfo(context, gid, iterator.next());
			}
		}
	}
}
