/*
 * Holds a single org root node record for the process, set and read by callers with no expiry or
 * eviction of its own. The singleton is created lazily on first instance call.
 */
package com.nd.social3.org.internal.cache;

import com.nd.social3.org.NodeInfo;
import com.nd.social3.org.internal.database.DatabaseFactory;

/**
 * 企业根节点信息缓存
 */
public class OrgCache {

    private NodeInfo mOrgNode;

    private static final Object UNINITIALIZED = new Object();
    /**
     * A sentinel object rather than null marks the not-yet-created state, so the checks compare
     * against UNINITIALIZED.
     */
    private static Object sInstance = UNINITIALIZED;

    /**
     * Reads the field once into a local, then re-checks inside the lock so only the first caller
     * constructs the instance.
     */
    public static OrgCache instance() {
        Object localInstance = sInstance;
        if (localInstance == UNINITIALIZED) {
            synchronized (DatabaseFactory.class) {
                localInstance = sInstance;
                if (localInstance == UNINITIALIZED) {
                    localInstance = new OrgCache();
                    sInstance = localInstance;
                }
            }
        }
        return (OrgCache) localInstance;
    }

    public NodeInfo getOrgNode() {
        return mOrgNode;
    }

    public void setOrgNode(NodeInfo orgNode) {
        mOrgNode = orgNode;
    }

    /**
     * After clearing, getOrgNode returns null until setOrgNode is called again.
     */
    public void clear() {
        mOrgNode = null;
    }
}
