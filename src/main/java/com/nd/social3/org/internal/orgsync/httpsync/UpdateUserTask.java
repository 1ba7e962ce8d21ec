/*
 * Downloads every user of one locally stored node from the server in pages of 100, saves them to
 * the local user table, flags the node as having its child users updated and reports the result to
 * the callback. run loads the node, getChildUsers pages through the HTTP call and insertUsers
 * writes the result. endUser is called only after the node row is saved, and onError is called on
 * any exception.
 */
package com.nd.social3.org.internal.orgsync.httpsync;

import com.nd.ent.ILog;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.internal.bean.UserInfoInternal;
import com.nd.social3.org.internal.data.DbBeanNodeInfo;
import com.nd.social3.org.internal.data.DbBeanUserInfo;
import com.nd.social3.org.internal.database.DatabaseFactory;
import com.nd.social3.org.internal.database.DbUtil;
import com.nd.social3.org.internal.di.OrgDagger;
import com.nd.social3.org.internal.http_dao.HttpDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/***
 * 后台任务，更新某一节点下的用户
 *
 */
public class UpdateUserTask implements Runnable {
    private static final ILog Log = OrgDagger.instance.getOrgCmp().getILog();
    public static final String TAG = "UpdateUserTask";
    private static final int LIMIT = 100;

    private HttpSyncCallback mCallback;
    private long nodeId;
    private HttpDao mHttpDao;

    public UpdateUserTask(long nodeId, HttpSyncCallback callback) {
        this.nodeId = nodeId;
        this.mCallback = callback;
        this.mHttpDao = OrgDagger.instance.getOrgCmp().getHttpDao();
    }

    @Override
    public void run() {
        try {
            // If the node is missing from the local table, the task returns without calling the
            // callback at all.
            DbBeanNodeInfo nodeInfo = DatabaseFactory.getNodeDaoInner().queryForId(nodeId);
            if (nodeInfo == null) {
                Log.d(TAG, "Sync user exist, Local node info is null, nodeId: " + nodeId);
                return;
            }
            Log.d(TAG, "Sync user start, nodeId: " + nodeId);
            // 获取节点下的所有用户
            List<UserInfoInternal> users = this.getChildUsers(nodeInfo.getOrgId(), nodeInfo.getNodeId());
            this.insertUsers(users);
            // The flag is saved only after the users were inserted, so a failed insert leaves the
            // stored flag unchanged.
            nodeInfo.setChildUserUpdate(1);
            DatabaseFactory.getNodeDaoInner().createOrUpdate(nodeInfo);
            this.mCallback.endUser(nodeId);
            Log.d(TAG, "Sync user success, nodeId: " + nodeId);
        } catch (Exception e) {
            e.printStackTrace();
            this.mCallback.onError();
            Log.e(TAG, "Sync user error, cause by " + e.getMessage());
        } finally {
            // Both references are cleared whatever the outcome, so a second run of the same
            // instance has no callback to report to.
            this.mCallback = null;
            this.mHttpDao = null;
        }
    }

    /**
     * 保存用户
     */
    private void insertUsers(List<UserInfoInternal> users) throws SQLException {
        List<DbBeanUserInfo> userDbs = DbUtil.toDbUserInfo(users);
        // A null conversion result skips the write.
        if (userDbs == null) return;
        DatabaseFactory.getUserDaoInner().increase(userDbs);
    }

    /**
     * 获取indexid下的用户
     *
     * @return 下级用户列表
     */
    private List<UserInfoInternal> getChildUsers(long orgId, long indexId) throws OrgException {
        List<UserInfoInternal> users = new ArrayList<UserInfoInternal>();
        int offset = 0;
        while (true) {
            // The root org node is requested with index 0 instead of its own id.
            if (orgId == indexId) {
                //如果是根机构，不传indexId
                indexId = 0;
            }
            List<UserInfoInternal> subUsers = mHttpDao.getUserInfosWithinOrgNode(orgId, indexId, offset, LIMIT, true, false, true, true);
            // A null or empty page ends the loop with what was collected; exactly 200 users gives
            // pages of 100 and 100, then an empty third page.
            if (isEmpty(subUsers)) return users;

            users.addAll(subUsers);
            // A short page is the last one: 230 users are fetched at offsets 0, 100 and 200, and
            // the final page of 30 stops the loop.
            if (subUsers.size() < LIMIT) break;
            offset += subUsers.size();
        }
        return users;
    }

    private boolean isEmpty(List list) {
        return null == list || list.isEmpty();
    }
}
