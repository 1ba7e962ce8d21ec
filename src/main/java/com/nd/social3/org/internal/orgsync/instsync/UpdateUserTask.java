/*
 * Loads every user of one org node over HTTP in pages and stores them through the user DAO. It
 * reports endUser on success and onError on failure. It does nothing once the sync has been told
 * to stop.
 */
package com.nd.social3.org.internal.orgsync.instsync;

import android.util.Log;

import com.nd.social3.org.OrgException;
import com.nd.social3.org.internal.bean.UserInfoInternal;
import com.nd.social3.org.internal.data.DbBeanUserInfo;
import com.nd.social3.org.internal.database.DbUtil;
import com.nd.social3.org.internal.database.IncreaseDatabaseFactory;
import com.nd.social3.org.internal.di.OrgDagger;
import com.nd.social3.org.internal.http_dao.HttpDao;
import com.nd.social3.org.internal.orgsync.httpsync.SyncDataManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 通过Http的方法去同步组织结构及用户数据
 *
 */
public class UpdateUserTask implements Runnable {

	private static final String TAG = UpdateUserTask.class.getSimpleName();

	/**
	 * Users are paged 100 at a time; with 250 users the pages hold 100, 100 and 50, and the short
	 * page ends the loop.
	 */
	private static final int LIMIT = 100;

	private InstSyncCallback mCallback;

	private long orgId, nodeId;

	private HttpDao mHttpDao;

	public UpdateUserTask(long orgId, long nodeId, InstSyncCallback callback) {
		this.orgId = orgId;
		this.nodeId = nodeId;
		this.mCallback = callback;

		mHttpDao = OrgDagger.instance.getOrgCmp().getHttpDao();
	}

	@Override
	public void run() {
		try {
			if (SyncDataManager.instance().isStopRunning()) {
				Log.i(TAG, "Sync had stop. ");
				return ;
			}

			List<UserInfoInternal> userInfos = getChildUsers(orgId, nodeId);
			insertUsers(userInfos);
			mCallback.endUser(nodeId);

			Log.d(TAG, "Sync user success, nodeId: " + nodeId);
		} catch (Exception e) {
			mCallback.onError();
			Log.e(TAG, "Sync user error, cause by " + e.getMessage());
		} finally {
		    // Both references are cleared whether the run succeeded, failed or stopped early, so
		    // each instance is single use.
		    mCallback = null;
		    mHttpDao = null;
		}
	}

	private void insertUsers(List<UserInfoInternal> userInfos) throws SQLException {
		List<DbBeanUserInfo> userInfoList = DbUtil.toDbUserInfo(userInfos);
		// A null conversion result stores nothing, and endUser is still reported by run.
		if (userInfoList == null) {
			return ;
		}
		IncreaseDatabaseFactory.getUserDaoInner().increase(userInfoList);
	}

	private List<UserInfoInternal> getChildUsers(long orgId, long nodeId) throws OrgException {
		List<UserInfoInternal> result = new ArrayList<UserInfoInternal>();
		int offset = 0;

		List<UserInfoInternal> userInfos;
		
		while (true) {
			// When the node id equals the org id, 0 is sent as the node id, as in the node task.
			if (orgId == nodeId) {
				nodeId = 0;
			}

			userInfos = mHttpDao.getUserInfosWithinOrgNode(orgId, nodeId, offset, LIMIT, true, false, true, true);

			if (isEmpty(userInfos)) {
				break ;
			}

			result.addAll(userInfos);

			if (userInfos.size() < LIMIT) {
				break ;
			}
			offset += userInfos.size();
		}

		return result;
	}

	private boolean isEmpty(List list) {
		return list == null || list.isEmpty();
	}

}
