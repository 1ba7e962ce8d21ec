/*
 * Decides, group by group, whether the current user may select it in a picker, and builds the list
 * of groups to show. getCheckableGroupInfo runs two checks in order: the role-level check in
 * isAllowCheck, then the named-permission check in isPermissAllowCheck, but only if the first one
 * passed. Both checks read the user's role through getRoleInfo, which prefers the role held on the
 * group and falls back to GroupRoleManager. The three constructor values drive every decision.
 */
package com.nd.module_im.group.presenter.impl;

import android.text.TextUtils;

import com.nd.module_im.group.bean.CheckableGroupInfo;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

public class BaseSelGroupPresenter {

	// 0: no limit, 1: owner or AD operator, 2: owner only
	protected int mAdRoleValue = 0;
	protected String mPermisson;
	protected boolean mNeedUnCheckableGroupVisiable = true;

	public BaseSelGroupPresenter(int adType, String permission, boolean needUncheckAbleGroupVisiable) {
		mAdRoleValue = adType;
		mPermisson = permission;
        mNeedUnCheckableGroupVisiable = needUncheckAbleGroupVisiable;
    }

	/**
	 * An empty or null permission allows any group. Otherwise the role must exist and its
	 * permission list must contain the exact string, so a missing role or an empty list denies.
	 */
	protected boolean isPermissAllowCheck(Group pGroup) {
		if (TextUtils.isEmpty(mPermisson)) {
			return true;
		}
		RoleInfo roleInfo = getRoleInfo(pGroup);
		if (roleInfo == null) {
			return false;
		}
		List<String> perms = roleInfo.getPermList();
		if (perms == null || perms.isEmpty()) {
			return false;
		}
		return perms.contains(mPermisson);
	}

	/**
	 * Returns null, after logging the gid, when neither the group nor GroupRoleManager supplies a
	 * role.
	 */
	private RoleInfo getRoleInfo(Group pGroup) {
		RoleInfo roleInfo = pGroup.getMyRoleInfo();
		if (roleInfo == null){
            roleInfo = GroupRoleManager.INSTANCE.getRoleById(AppFactory.instance().getIApfApplication().getApplicationContext(), "" + pGroup.getGid(), pGroup.getRoleID());
        }
		if (roleInfo == null) {
			Logger.e("isPermissAllowCheck", "roleinfo is null " + pGroup.getGid());
		}
		return roleInfo;
	}

	/**
	 * 判断群组是否可以选择
	 *
	 * @return true:可以选择，false：不可以选择
	 */
	protected boolean isAllowCheck(Group pGroup) {
		if (mAdRoleValue == 0) {
			return true;
		}
		RoleInfo roleInfo = getRoleInfo(pGroup);
		if (roleInfo == null) {
			return false;
		}
		if (mAdRoleValue == 1) {
			return roleInfo.isOwner()||roleInfo.isAllowOperateGroupAD();
		} else if (mAdRoleValue == 2) {
			return roleInfo.isOwner();
		}
		// Any mode value other than 0, 1 or 2 denies once a role has been found.
		return false;
	}

	protected List<CheckableGroupInfo> getCheckableGroupInfo(List<Group> pTotalGroupList) {
		List<CheckableGroupInfo> lstRet = new ArrayList<>();
		for (Group group : pTotalGroupList) {
			boolean isCheckable = isAllowCheck(group);
			if (isCheckable) {
				isCheckable = isPermissAllowCheck(group);
			}

			// Example: with visibility off, a group failing either check is dropped; with it on,
			// the group is kept with isCheckable false.
			if (isCheckable || mNeedUnCheckableGroupVisiable) {
				lstRet.add(new CheckableGroupInfo(group, isCheckable));
			}
		}
		return lstRet;
	}
}
