/*
 * Applies an incremental update for one node from the server into the local database. It checks
 * that the node exists locally and captures the current time. It then fetches and stores changed
 * nodes, and after them changed users, each from its own stored update time. The captured time is
 * saved as the last sync time only if both steps finish without an exception. Fetching is done by
 * two inner classes that page with a key returned by the server. An HTTP failure is turned into an
 * SQLException so that one catch covers both kinds of failure.
 */
package com.nd.social3.org.internal.orgsync.task;

import android.content.Context;

import com.nd.ent.ILog;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.internal.bean.response.ResponseNodesIncrease;
import com.nd.social3.org.internal.bean.response.ResponseUsersIncrease;
import com.nd.social3.org.internal.data.DbBeanNodeInfo;
import com.nd.social3.org.internal.data.DbBeanUserInfo;
import com.nd.social3.org.internal.database.DatabaseFactory;
import com.nd.social3.org.internal.di.OrgDagger;
import com.nd.social3.org.internal.http_dao.HttpDao;
import com.nd.social3.org.internal.orgsync.SyncUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 增量更新的后台线程
 *
 */
public class IncreaseTask implements Runnable {

    public static final String TAG = "IncreaseTask";

    private static final ILog Log = OrgDagger.instance.getOrgCmp().getILog();

    private long instId;
    private long nodeId, uid;
    private final HttpDao mHttpDao;

    public IncreaseTask(long instId, long nodeId, long uid) {
        this.instId = instId;
        this.nodeId = nodeId;
        this.uid = uid;
        this.mHttpDao = OrgDagger.instance.getOrgCmp().getHttpDao();
    }

    @Override
    public void run() {
        Log.d(TAG, "IncreaseTask increase running..");

        try {
            // A missing root node ends the run before any request, and the last sync time stays
            // unchanged.
            DbBeanNodeInfo rootNode = DatabaseFactory.getNodeDao().queryForId(nodeId);
            if (rootNode == null) {
                Log.e(TAG, "IncreaseTask root node is not exist, exiting. ");
                return ;
            }

            // The time is captured before any request and is the value saved later, so the next
            // window starts from when this run began.
            long curTime = OrgDagger.instance.getOrgCmp().getFixedTime();
            Context context = OrgDagger.instance.getOrgCmp().appContext();

            // 更新节点
            updateNode(instId, nodeId, uid);
            // 更新用户
            updateUser(instId, nodeId, uid);

            // Reached only if both updates return normally; any failure skips saving, so the next
            // run asks again from the old start times.
            SyncUtil.saveLastSyncTime(context, uid, nodeId, curTime);
        } catch (SQLException e) {
            Log.e(TAG, "IncreaseTask increase error, " + e.getMessage());
        }
    }

    private void updateNode(long instId, long nodeId, long uid) throws SQLException {
        long startTime = SyncUtil.getNodeUpdateTime(nodeId, uid);
        // A stored update time of zero or less skips the node increase without error, so the sync
        // time is still saved.
        if (startTime <= 0) {
            return ;
        }

        List<DbBeanNodeInfo> resultList = new GetAllNodeTask(instId, nodeId, startTime).queryAll();
        Log.d(TAG, "IncreaseTask update node , size = " + (resultList != null ? resultList.size() : 0));
        // A null list means an HTTP error: nothing is saved and the sync time does not advance.
        if (resultList == null) {
            throw new SQLException("IncreaseTask get nodes increase failed");
        }
        DatabaseFactory.getNodeDao().increase(resultList);
    }

    private void updateUser(long instId, long nodeId, long uid) throws SQLException {
        long startTime = SyncUtil.getUserUpdateTime(nodeId, uid);

        // A stored user update time of zero or less likewise skips the user increase.
        if (startTime <= 0) {
            return ;
        }

        List<DbBeanUserInfo> resultList = new GetAllUserTask(instId, nodeId, startTime).queryAll();
        Log.d(TAG, "IncreaseTask update user , size = " + (resultList != null ? resultList.size() : 0));
        if (resultList == null) {
            throw new SQLException("IncreaseTask get users increase failed");
        }
        DatabaseFactory.getUserDao().increase(resultList);
    }

    /**
     * A response counts as empty when it or its row list is null or has no rows; the inner classes
     * stop paging on it.
     */
    private boolean isEmpty(ResponseNodesIncrease responseNodesIncrease) {
        return responseNodesIncrease == null
                || responseNodesIncrease.getDbBeanNodeInfos() == null
                || responseNodesIncrease.getDbBeanNodeInfos().isEmpty();
    }

    private boolean isEmpty(ResponseUsersIncrease responseUsersIncrease) {
        return responseUsersIncrease == null
                || responseUsersIncrease.getDbBeanUserInfos() == null
                || responseUsersIncrease.getDbBeanUserInfos().isEmpty();
    }

    /**
     * Page size shared by both inner query classes.
     */
    private static final int LIMIT = 50;

    /**
     * Non-static inner class so it can use the outer task's mHttpDao, Log and isEmpty; one
     * instance runs one paged query.
     */
    class GetAllNodeTask {
        private long instId;
        private long nodeId;
        private long startTime;

        public GetAllNodeTask(long instId, long nodeId, long startTime) {
            this.instId = instId;
            this.nodeId = nodeId;
            this.startTime = startTime;
        }

        public List<DbBeanNodeInfo> queryAll() {
            List<DbBeanNodeInfo> resultList = new ArrayList<DbBeanNodeInfo>();
            // Key paging: the first request sends an empty key and each later one sends the key
            // from the previous response, with a null key stored as empty.
            String key = "";

            try {
                do {
                    ResponseNodesIncrease responseNodesIncrease = mHttpDao.getOrgNodesIncrease(nodeId, startTime, LIMIT,
                            key);
                    if (isEmpty(responseNodesIncrease)) {
                        break;
                    }
                    List<DbBeanNodeInfo> infos = responseNodesIncrease.getDbBeanNodeInfos();
                    resultList.addAll(infos);
                    key = responseNodesIncrease.getKey() == null ? "" : responseNodesIncrease.getKey();

                    // For 130 changed nodes the pages hold 50, 50 and 30, and the short third page
                    // ends the loop; an empty response also ends it.
                    if (infos.size() < LIMIT) {
                        break;
                    }

                } while (true);
            } catch (OrgException e) {
                // On error, null is returned to updateNode instead of the partial rows.
                Log.e(TAG, "IncreaseTask get nodes increase error, instId: " + instId + ", nodeId: " + nodeId
                        + ", error message" + e.getMessage());
                return null;
            }

            return resultList;
        }

    }

    /**
     * Same key paging as GetAllNodeTask, applied to users.
     */
    class GetAllUserTask {
        private long instId;
        private long nodeId;
        private long startTime;

        public GetAllUserTask(long instId, long nodeId, long startTime) {
            this.instId = instId;
            this.nodeId = nodeId;
            this.startTime = startTime;
        }

        public List<DbBeanUserInfo> queryAll() {
            List<DbBeanUserInfo> resultList = new ArrayList<DbBeanUserInfo>();
            String key = "";

            try {
                do {
                    ResponseUsersIncrease responseUsersIncrease = mHttpDao.getOrgUsersIncrease(nodeId, startTime, LIMIT,
                            key, true);
                    if (isEmpty(responseUsersIncrease)) {
                        break;
                    }
                    List<DbBeanUserInfo> infos = responseUsersIncrease.getDbBeanUserInfos();
                    resultList.addAll(infos);
                    key = responseUsersIncrease.getKey() == null ? "" : responseUsersIncrease.getKey();

                    if (infos.size() < LIMIT) {
                        break;
                    }
                } while (true);
            } catch (OrgException e) {
                // On error, null is returned instead of the partial users.
                Log.e(TAG, "IncreaseTask query user error, " + e.getMessage());
                return null;
            }

            return resultList;
        }
    }
}
