/*
 * Processes one node of the organization tree. It uses the local database to decide whether the
 * node's users and child nodes still need fetching, fetches child nodes over HTTP in pages when
 * needed and stores them. It then queues an UpdateNodeTask for each child and an UpdateUserTask
 * for the node's users on the shared pool. Each queued task is registered as pending in
 * SyncDataManager first, and endNode is reported only after the children are registered, so the
 * pending set empties only when the whole subtree is done. Exceptions go to the callback's
 * onError.
 */
package com.nd.social3.org.internal.orgsync.httpsync;

import com.nd.ent.ILog;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.internal.bean.OrgInfoInternal;
import com.nd.social3.org.internal.bean.OrgNodeInfoInternal;
import com.nd.social3.org.internal.data.DbBeanNodeInfo;
import com.nd.social3.org.internal.database.DatabaseFactory;
import com.nd.social3.org.internal.database.DbUtil;
import com.nd.social3.org.internal.database.dao.NodeDao;
import com.nd.social3.org.internal.di.OrgDagger;
import com.nd.social3.org.internal.http_dao.HttpDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public class UpdateNodeTask implements Runnable {

    private static final String TAG = UpdateNodeTask.class.getSimpleName();
    /**
     * Page size for every paged database and HTTP query here; a page shorter than this ends the
     * paging loop.
     */
    private static final int LIMIT = 50;
    private static final ILog Log = OrgDagger.instance.getOrgCmp().getILog();

    private long nodeId;
    private long orgId;
    private ThreadPoolExecutor mThreadPool;
    private HttpSyncCallback mCallback;

    private HttpDao mHttpDao;

    public UpdateNodeTask(long nodeId, long orgId, ThreadPoolExecutor threadPool, HttpSyncCallback callback) {

        this.nodeId = nodeId;
        this.orgId = orgId;
        this.mThreadPool = threadPool;
        this.mCallback = callback;

        this.mHttpDao = OrgDagger.instance.getOrgCmp().getHttpDao();
    }

    public void start() {
        mThreadPool.execute(this);
    }

    @Override
    public void run() {

        try {

            long start = System.currentTimeMillis();

            int childUserSync = 0;
            int childNodeSync = 0;

            // For a real node, the child flags stored on its database row decide what to fetch
            // again; a missing row ends the task without endNode and leaves the node pending.
            if (nodeId != 0) {
                DbBeanNodeInfo node = DatabaseFactory.getNodeDaoInner().queryForId(nodeId);
                if (node == null) {
                    Log.e(TAG, "Node info is null, nodeId: " + nodeId);
                    return;
                }
                childUserSync = node.getChildUserUpdate();
                childNodeSync = node.getChildNodeUpdate();
            } else {
                // Root 0 has no row, so its children count as fetched when the database already
                // holds children of 0; on a first sync there are none and they come from HTTP.
                List<DbBeanNodeInfo> nodes = getChildNodesFromDB(0);
                childNodeSync = (nodes != null && !nodes.isEmpty()) ? 1 : 0;
            }

            Log.d(TAG, "Sync node start, childUserSync: " + childUserSync + ",childNodeSync: "
                    + childNodeSync + ", nodeId:" + nodeId);

            // A flag of 0 means this node's users are not synced yet, so a user task is queued.
            if (childUserSync == 0) {
                startUpdateUserTask(nodeId);
            }

            List<DbBeanNodeInfo> nodes;
            // A node whose id equals its orgId is an organization root, so its child organizations
            // are fetched too; the first task has both ids 0 and so fetches the top-level
            // organizations.
            boolean withOrgInfos = nodeId == orgId;
            if (childNodeSync == 0) {
                nodes = getChildNodesFromHttp(nodeId, withOrgInfos);
                Log.d(TAG, "Sync node, get child node from http, use time: " + (System.currentTimeMillis() - start));
                insertNodes(nodes);
            } else {
                nodes = getChildNodesFromDB(nodeId);
            }

            // Once an error has set the stop flag, the task quits before spawning children and
            // without calling endNode, so the pending set never empties and no success is
            // reported.
            if(SyncDataManager.instance().isStopRunning()){
                Log.i(TAG, "Sync had stop. ");
                return;
            }

            // Children become pending before endNode removes this node, so the pending set stays
            // non-empty while work remains.
            startUpdateChildNodeTask(nodes);

            //end
            mCallback.endNode(nodeId);
            long end = System.currentTimeMillis();
            Log.d(TAG, "Sync node success, childUserSync: " + childUserSync + ",childNodeSync: "
                    + childNodeSync + ", use time: " + (end - start));

        } catch (Exception e) {
            e.printStackTrace();
            mCallback.onError();
            Log.e(TAG, "Sync node error, cause by: " + e.getMessage() + ", nodeId: " + nodeId);
        }
    }

    private void startUpdateChildNodeTask(List<DbBeanNodeInfo> nodeList) {

        if (nodeList == null) {
            return;
        }

        for (DbBeanNodeInfo node : nodeList) {
            long childNodeId = node.getNodeId();
            SyncDataManager.instance().putNode(childNodeId);
            UpdateNodeTask task = new UpdateNodeTask(childNodeId, node.getOrgId(), mThreadPool, mCallback);
            mThreadPool.execute(task);
        }
    }

    private void startUpdateUserTask(long nodeId) {

        // Node 0 has no users to fetch.
        if (nodeId <= 0) {
            Log.i(TAG, "No need to sync user , node is 0. ");
            return;
        }

        // Registered before it is queued, so the user task counts as pending before this node
        // ends.
        SyncDataManager.instance().putUser(nodeId);
        UpdateUserTask task = new UpdateUserTask(nodeId, mCallback);
        mThreadPool.execute(task);
    }

    private void insertNodes(List<DbBeanNodeInfo> nodes) throws SQLException {

        if (nodes == null) {
            return;
        }
        NodeDao nodeDao = DatabaseFactory.getNodeDaoInner();
        // After the children are stored, the parent row's child node flag is set to 1, so a later
        // run reads them from the database; if the parent has no row, nothing is marked.
        nodeDao.increase(nodes);
        DbBeanNodeInfo parent = nodeDao.queryForId(nodeId);
        if (parent != null) {
            parent.setChildNodeUpdate(1);
            nodeDao.createOrUpdate(parent);
        }
    }

    private List<DbBeanNodeInfo> getChildNodesFromDB(long parent) {

        List<DbBeanNodeInfo> increase = new ArrayList<>();
        List<DbBeanNodeInfo> temp;
        int offset = 0;
        try {
            while (true) {
                // Pages through the stored children: 120 children are read as 50 at offset 0, 50
                // at 50, then 20 at 100, and the loop stops because 20 is under 50; with exactly
                // 100, a third, empty page ends it.
                temp = DatabaseFactory.getNodeDaoInner().getChildOrgNode(parent, offset, LIMIT);
                if (isEmpty(temp)) {
                    break;
                }
                increase.addAll(temp);
                if (temp.size() < LIMIT) {
                    break;
                } else {
                    offset += temp.size();
                }
            }
        } catch (SQLException e) {
            Log.e(TAG, "IncreaseTask get nodes increase error, nodeId: " + nodeId +
                    ", error message" + e.getMessage());
            // Rethrown unchecked so that run()'s catch reports it as an error.
            throw new RuntimeException(e);
        }

        return increase;
    }

    private List<DbBeanNodeInfo> getChildNodesFromHttp(long parent, boolean withOrgInfo) throws OrgException {

        List<DbBeanNodeInfo> result = new ArrayList<>();
        if (withOrgInfo) {
            List<DbBeanNodeInfo> orgInfoList = getChildOrgInfos(parent);
            result.addAll(orgInfoList);
        }

        List<DbBeanNodeInfo> orgNodeList = getChildOrgNodeInfos(parent);
        result.addAll(orgNodeList);

        return result;
    }

    private List<DbBeanNodeInfo> getChildOrgNodeInfos(long parent) throws OrgException {

        List<DbBeanNodeInfo> list = new ArrayList<DbBeanNodeInfo>();

        // Node 0 has no org nodes beneath it; only organizations are listed there.
        if (parent == 0) {
            return list;
        }

        List<DbBeanNodeInfo> nodes;
        List<OrgNodeInfoInternal> orgNodeList;
        for (int offset = 0; ; ) {

            // 组织根节点在组织内以 0 作为父节点查询
            if (orgId == parent) {
                parent = 0;
            }

            // Pages the same way as getChildNodesFromDB, limited to orgId; once parent is
            // rewritten to 0 it stays 0 for the later pages.
            orgNodeList = mHttpDao.getChildOrgNodeInfosWithinOrg(
                    orgId, parent, offset, LIMIT, true, false, true, true);

            if (isEmpty(orgNodeList)) {
                break;
            }
            nodes = DbUtil.toDbNodeInfo(orgNodeList);
            list.addAll(nodes);
            if (nodes.size() < LIMIT) {
                break;
            } else {
                offset += nodes.size();
            }
        }

        return list;
    }

    private List<DbBeanNodeInfo> getChildOrgInfos(long parent) throws OrgException {

        List<DbBeanNodeInfo> list = new ArrayList<DbBeanNodeInfo>();

        List<OrgInfoInternal> tempOrgInfos;
        for (int offset = 0; ; ) {

            // Child organizations are paged the same way and converted to node rows, so they are
            // stored and walked like ordinary nodes.
            tempOrgInfos = mHttpDao.getChildOrgInfos(
                    parent, offset, LIMIT, true, true, false, true, true);

            if (isEmpty(tempOrgInfos)) {
                break;
            }
            list.addAll(DbUtil.toDbNodeInfoFromOrgInfo(tempOrgInfos));
            if (tempOrgInfos.size() < LIMIT) {
                break;
            } else {
                offset += tempOrgInfos.size();
            }
        }

        return list;
    }

    private boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }
}
