/*
 * Walks the org hierarchy over HTTP, one org per task. Each task loads all child orgs in pages,
 * stores them as node rows and queues a new task for each child. The recursion ends at orgs with
 * no children. Completion goes to the callback as endNode, and errors go to it as onError.
 */
package com.nd.social3.org.internal.orgsync.instsync;

import com.nd.ent.ILog;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.internal.bean.OrgInfoInternal;
import com.nd.social3.org.internal.data.DbBeanNodeInfo;
import com.nd.social3.org.internal.database.DbUtil;
import com.nd.social3.org.internal.database.IncreaseDatabaseFactory;
import com.nd.social3.org.internal.di.OrgDagger;
import com.nd.social3.org.internal.http_dao.HttpDao;
import com.nd.social3.org.internal.orgsync.httpsync.SyncDataManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 通过Http的方法去同步组织结构及用户数据
 *
 */
public class UpdateOrgTask implements Runnable {

	private static final String TAG = UpdateOrgTask.class.getSimpleName();
	/**
	 * Set when the class loads, so OrgDagger.instance must already be set up by then.
	 */
	private static final ILog Log = OrgDagger.instance.getOrgCmp().getILog();
	
	private static final int LIMIT = 50;
	
	private ThreadPoolExecutor mThreadPool;
	private InstSyncCallback mCallback;
	private long mOrgId;
	private HttpDao mHttpDao;

	public UpdateOrgTask(long orgId, ThreadPoolExecutor threadPool, InstSyncCallback callback) {
		this.mOrgId = orgId;
		this.mThreadPool = threadPool;
		this.mCallback = callback;
		
		this.mHttpDao = OrgDagger.instance.getOrgCmp().getHttpDao();
	}

	@Override
	public void run() {
		try {
			if (SyncDataManager.instance().isStopRunning()) {
				Log.i(TAG, "Sync had stop. ");
				return ;
			}
			
			List<OrgInfoInternal> orgInfos = getChildOrgInfos(mOrgId);
			
			// The whole child list is stored before any child task is queued; null entries are
			// skipped only in the loop below.
			insertOrgs(orgInfos);
			
			for (OrgInfoInternal info : orgInfos) {
				if (info == null) {
					continue;
				}
				long orgId = info.getOrgId();
				// Each child org id is recorded with saveOrgId and registered with putNode before
				// its own task is queued.
				SyncDataManager.instance().saveOrgId(orgId);
				SyncDataManager.instance().putNode(orgId);
				
				UpdateOrgTask task = new UpdateOrgTask(orgId, mThreadPool, mCallback);
				mThreadPool.execute(task);
			}
			
			mCallback.endNode(mOrgId);
		} catch (Exception e) {
			Log.e(TAG, "Update Org error, cause by " + e.getMessage() + ", orgId: " + mOrgId);
			mCallback.onError();
		}
	}

	private void insertOrgs(List<OrgInfoInternal> orgInfos) throws SQLException {
		List<DbBeanNodeInfo> nodeInfos = DbUtil.toDbNodeInfoFromOrgInfo(orgInfos);
		IncreaseDatabaseFactory.getNodeDaoInner().increase(nodeInfos);
	}

	private List<OrgInfoInternal> getChildOrgInfos(long orgId) throws OrgException {
		List<OrgInfoInternal> result = new ArrayList<OrgInfoInternal>();
		
		int offset = 0;
		
		while (true) {
			// Offset paging, 50 per page, as in the node task: a short or empty page ends the
			// loop.
			List<OrgInfoInternal> infos = mHttpDao.getChildOrgInfos(orgId, offset, LIMIT, true, true, false, true, true);
			
			if (isEmpty(infos)) {
				break ;
			}
			
			result.addAll(infos);
			
			if (infos.size() < LIMIT) {
				break;
			}
			
			offset += infos.size();
		}
		
		return result;
	}

	private boolean isEmpty(List list) {
		return list == null || list.isEmpty();
	}

}
