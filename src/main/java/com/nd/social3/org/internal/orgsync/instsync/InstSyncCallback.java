package com.nd.social3.org.internal.orgsync.instsync;

import com.nd.social3.org.OrgException;

import java.sql.SQLException;

/**
 * 组织、节点、人员同步任务的回调
 */
public interface InstSyncCallback {
    /**
     * 某个组织(或节点)的节点同步完成
     */
    void endNode(long orgId) throws SQLException, OrgException;

    /**
     * 某个节点的人员同步完成
     */
    void endUser(long nodeId);

    void onError();
}
