/*
 * Builds sync parameters for the signed-in user and keeps a synced flag for each user and node in
 * a private SharedPreferences file named after the package with a "-httpsync" suffix. Parameters
 * exist only when both the current uid and its organization id are non-zero.
 */
package com.nd.social3.org.internal.orgsync.httpsync;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.Org;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.UserInfo;
import com.nd.social3.org.internal.di.OrgDagger;

public class HttpSyncUtil {

    private static final String SP_DATA_SYNC_TIME = "sp_data_sync_time_uid%d_node%d";
    private static final String SP_NODE_ROOT_UPDATE = "sp_node_root_update";

    /**
     * 初始化同步参数
     *
     * @return 若为null，表示初始化失败，不能同步
     */
    static HttpSyncParam initParam(Context mContext) {

        long uid = getCurrentUid();
        long nodeId = getOrgId(uid);

        // Either id being 0 means there is no signed-in user or no known organization, so callers
        // get null and cannot sync.
        if (nodeId == 0 || uid == 0) {
            return null;
        }

        return new HttpSyncParam(mContext, uid, nodeId);
    }

    private static long getOrgId(long uid) {
        // Stays 0 when the user is unknown or the lookup throws, which initParam treats as a
        // failure.
        long orgId = 0;

        try {
            UserInfo user = Org.getIOrgManager().getUserInfo(uid);
            if (user != null) {
                orgId = user.getOrgId();
            }
        } catch (OrgException | DaoException e) {
            e.printStackTrace();
        }

        return orgId;
    }

    private static long getCurrentUid() {

        return OrgDagger.instance.getOrgCmp().getCurrentUid();
    }

    /**
     * 组织信息是否同步过
     */
    static boolean isSynced(Context context, long uid, long nodeId) {

        SharedPreferences sp = context.getSharedPreferences(context.getPackageName() + "-httpsync", Context.MODE_PRIVATE);
        // The key holds both ids, so uid 7 and node 3 give "sp_data_sync_time_uid7_node3"; a
        // missing key reads as not synced.
        return sp.getBoolean(String.format(SP_DATA_SYNC_TIME, uid, nodeId), false);
    }

    static void setSynced(Context context, long uid, long nodeId, boolean isSync) {

        SharedPreferences sp = context.getSharedPreferences(context.getPackageName() + "-httpsync", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(String.format(SP_DATA_SYNC_TIME, uid, nodeId), isSync);
        // apply() writes to disk asynchronously but updates the in-memory preferences at once, so
        // an isSynced call right after sees the new value.
        editor.apply();
    }
}
