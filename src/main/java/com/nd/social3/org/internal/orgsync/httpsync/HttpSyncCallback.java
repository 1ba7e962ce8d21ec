package com.nd.social3.org.internal.orgsync.httpsync;

import com.nd.social3.org.SyncListener;

/**
 * 节点、人员同步任务的回调
 */
public interface HttpSyncCallback extends SyncListener {
    /**
     * 某个节点的人员同步完成
     */
    void endUser(long nodeId);

    /**
     * 某个节点的子节点同步完成
     */
    void endNode(long nodeId);
}
