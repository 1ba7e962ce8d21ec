/*
 * Walks the node tree of one org on a thread pool, handling one node per task. When updateNode is
 * set, a task loads the node's children over HTTP and stores them; otherwise it reads them from
 * the local database. It then queues an UpdateUserTask for the node and one UpdateNodeTask per
 * child, registering each with SyncDataManager first. It reports endNode on success and onError on
 * any exception.
 */
package com.nd.social3.org.internal.orgsync.instsync;

import android.util.Log;

import com.nd.social3.org.OrgException;
import com.nd.social3.org.internal.bean.OrgNodeInfoInternal;
import com.nd.social3.org.internal.data.DbBeanNodeInfo;
import com.nd.social3.org.internal.database.DbUtil;
import com.nd.social3.org.internal.database.IncreaseDatabaseFactory;
import com.nd.social3.org.internal.database.dao.NodeDao;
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
public class UpdateNodeTask implements Runnable {

	private static final String TAG = UpdateNodeTask.class.getSimpleName();

	/**
	 * Page size for both the HTTP and the local database child queries; a page shorter than this
	 * ends the paging loop.
	 */
	private static final int LIMIT = 50;

	/**
	 * updateNode is handed unchanged to every child task, so a whole subtree is either fetched
	 * over HTTP or walked from the local database.
	 */
	private long orgId, nodeId;
	private boolean updateNode;
	private ThreadPoolExecutor mThreadPool;
	private InstSyncCallback mCallback;
	private HttpDao mHttpDao;

	public UpdateNodeTask(long nodeId, long orgId, boolean updateNode, ThreadPoolExecutor threadPool, InstSyncCallback callback) {
		this.nodeId = nodeId;
		this.orgId = orgId;
		this.updateNode = updateNode;
		this.mThreadPool = threadPool;
		this.mCallback = callback;

		mHttpDao = OrgDagger.instance.getOrgCmp().getHttpDao();
	}

	public void start() {
		mThreadPool.execute(this);
	}

	@Override
	public void run() {
		try {
			List<DbBeanNodeInfo> nodeInfos;
			long startTime = System.currentTimeMillis();

			if (updateNode) {
				// 查询子节点
				nodeInfos = getChildNodeInfos(orgId, nodeId);
				Log.d(TAG, "Sync node, get child node from http, use time: "
						+ (System.currentTimeMillis() - startTime));
				
				// 保存数据
				insertNodes(nodeInfos);
			} else {
				// 从本地数据库取组织的子节点
				nodeInfos = getChildNodesFromDB(nodeId);
			}

			// 查询成员关系
			startUpdateUserTask(nodeId);

			// The user task for this node is already queued when the stop flag is checked; on
			// stop, no child tasks are queued and endNode is not reported.
			if (SyncDataManager.instance().isStopRunning()) {
				Log.i(TAG, "Sync had stop. ");
				return ;
			}

			// 递归子节点
			startUpdateChildNodeTask(nodeInfos);

			mCallback.endNode(nodeId);

			long endTime = System.currentTimeMillis();
			Log.d(TAG, "Sync node success, use time: " + (endTime - startTime));
		} catch (Exception e) {
			e.printStackTrace();
			mCallback.onError();
			Log.e(TAG, "Sync node error, cause by: " + e.getMessage() + ", nodeId: " + nodeId);
		}
	}

	private void startUpdateChildNodeTask(List<DbBeanNodeInfo> nodeInfos) {
		if (isEmpty(nodeInfos)) {
			return ;
		}

		for (DbBeanNodeInfo nodeInfo : nodeInfos) {
			long childNodeId = nodeInfo.getNodeId();
			SyncDataManager.instance().putNode(childNodeId);
			// The child's own org id from its row, not this task's orgId, goes to the new task.
			UpdateNodeTask task = new UpdateNodeTask(childNodeId, nodeInfo.getOrgId(), updateNode, mThreadPool, mCallback);
			mThreadPool.execute(task);
		}
	}

	private void startUpdateUserTask(long targetNodeId) {
		// putUser registers the node before the user task is queued; that task reports back
		// through the same callback with endUser.
		SyncDataManager.instance().putUser(targetNodeId);
		UpdateUserTask task = new UpdateUserTask(orgId, targetNodeId, mCallback);
		mThreadPool.execute(task);
	}

	private void insertNodes(List<DbBeanNodeInfo> nodeInfos) throws SQLException {
		if (isEmpty(nodeInfos)) {
			return ;
		}
		
		NodeDao nodeDao = IncreaseDatabaseFactory.getNodeDaoInner();
		nodeDao.increase(nodeInfos);
		// After the children are stored, this task's own node row, if present locally, gets
		// childNodeUpdate set to 1 and is written back; an empty child list returns earlier and
		// leaves the flag unchanged.
		DbBeanNodeInfo dbBeanNodeInfo = nodeDao.queryForId(this.nodeId);
		if (dbBeanNodeInfo != null) {
			dbBeanNodeInfo.setChildNodeUpdate(1);
			nodeDao.createOrUpdate(dbBeanNodeInfo);
		}
	}

	private List<DbBeanNodeInfo> getChildNodesFromDB(long nodeId) {
		List<DbBeanNodeInfo> nodeInfos = new ArrayList<DbBeanNodeInfo>();
		
		int offset = 0;
		
		try {
			NodeDao nodeDao = IncreaseDatabaseFactory.getNodeDaoInner();
			 List<DbBeanNodeInfo> childNodeInfos;
			 
			 while (true) {
				 childNodeInfos = nodeDao.getChildOrgNode(nodeId, offset, LIMIT);
				 if (isEmpty(childNodeInfos)) {
					 break;
				 }
				 nodeInfos.addAll(childNodeInfos);

				 if (childNodeInfos.size() < LIMIT) {
					 break;
				 }
				 offset += childNodeInfos.size();
			 }
			 
		} catch (SQLException e) {
			Log.e(TAG, "IncreaseTask get nodes increase error, nodeId: " + nodeId + ", error message"
					+ e.getMessage());
			// Rethrown unchecked so that run's catch reports it through onError.
			throw new RuntimeException(e);
		}
		
		return nodeInfos;
	}

	private List<DbBeanNodeInfo> getChildNodeInfos(long orgId, long nodeId) throws OrgException {
		List<DbBeanNodeInfo> result = new ArrayList<DbBeanNodeInfo>();
		int offset = 0;
		
		List<OrgNodeInfoInternal> nodeInfos;
		
		while (true) {
			// When the node id equals the org id, 0 is sent as the node id instead; only the local
			// parameter changes.
			if (orgId == nodeId) {
				nodeId = 0;
			}
			
			nodeInfos = mHttpDao.getChildOrgNodeInfosWithinOrg(orgId, nodeId, offset, LIMIT, 
					true, false, true, true);
			
			if (isEmpty(nodeInfos)) {
				break;
			}
			
			result.addAll(DbUtil.toDbNodeInfo(nodeInfos));
			
			// Offset paging: with 120 children the requests use offsets 0, 50 and 100, and the
			// third page of 20 ends the loop; with exactly 100, a third request returns an empty
			// page and ends it.
			if (nodeInfos.size() < LIMIT) {
				break;
			}
			offset += nodeInfos.size();
		}
		
		return result;
	}

	private boolean isEmpty(List list) {
		return list == null || list.isEmpty();
	}

}
