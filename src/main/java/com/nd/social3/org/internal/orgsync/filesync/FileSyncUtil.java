/*
 * Builds sync parameters for the logged-in user by reading the current uid and looking up that
 * user's organization id; it returns null when either value is 0.
 */
package com.nd.social3.org.internal.orgsync.filesync;

import android.content.Context;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.Org;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.UserInfo;
import com.nd.social3.org.internal.di.OrgDagger;

/**
 * 同步工具类 
 */
class FileSyncUtil {

	/**
	 * 初始化同步属性
	 * @return
	 */
	static FileSyncParam initParam(Context context) {
		long orgId = getOrgId();
		long uid = getCurrentUid();
		// 0 also covers a failed lookup, because getOrgId falls back to 0 when the user info is
		// null or the call throws.
		if (orgId == 0 || uid == 0) {
			return null;
		}
		return new FileSyncParam(context, uid, orgId);
	}

	/**
	 * 获得当前机构ID
	 * @return
	 */
	private static long getOrgId() {
		long currentUid = getCurrentUid();
		long orgId = 0;
		try {
			UserInfo userInfo = Org.getIOrgManager().getUserInfo(currentUid);
			if (userInfo != null) {
				orgId = userInfo.getOrgId();
			}
		} catch (OrgException | DaoException e) {
			e.printStackTrace();
		}
		return orgId;
	}

	/**
	 * 获得当前用户ID
	 * @return
	 */
	private static long getCurrentUid() {
		return OrgDagger.instance.getOrgCmp().getCurrentUid();
	}
}
