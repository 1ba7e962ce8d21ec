/*
 * Keeps one ENodeInfo per signed-in user in a shared-preferences cache, keyed as "key_" plus the
 * current user id (user 123 gives "key_123"); updateCache clears every stored entry before
 * writing, so only the current user's node remains afterwards.
 */
package com.nd.hy.android.eoms.cache;

import com.nd.hy.android.commons.cache.SharedPrefCache;
import com.nd.hy.android.eoms.model.ENodeInfo;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.frame.util.AppContextUtils;

public class UserOrgNodeCache {

    private static final String CACHE_NAME = "user_org_node_cache";

    private static final SharedPrefCache<String, ENodeInfo> cache = new SharedPrefCache<String, ENodeInfo>(AppContextUtils.getContext(), CACHE_NAME, ENodeInfo.class);

    public static ENodeInfo getNodeCache() {
        return cache.get(getKey());
    }

    public static void updateCache(ENodeInfo nodeInfo) {
        cache.clear();
        cache.put(getKey(), nodeInfo);
    }

    public static long getNodeIdCache() {
        ENodeInfo nodeInfo = cache.get(getKey());
        if (nodeInfo != null) {
            return nodeInfo.getNodeId();
        }
        // Zero is also the answer when nothing is cached for the current user.
        return 0;
    }

    private static String getKey() {
        return String.format("key_%s", UCManager.getInstance().getCurrentUserId());
    }
}
