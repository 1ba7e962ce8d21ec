/*
 * Helpers for the incremental sync: building the parameters for the signed-in user, connecting the
 * incremental database, and reading or writing per-user, per-org sync state in the
 * "<package>-instsync" shared preferences. Keys are formatted from uid and org id; uid 7 and org 3
 * give "sp_data_synced_uid7_org3".
 */
package com.nd.social3.org.internal.orgsync.instsync;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.Org;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.UserInfo;
import com.nd.social3.org.internal.database.IncreaseDatabaseFactory;
import com.nd.social3.org.internal.di.OrgDagger;
import com.nd.social3.org.internal.utils.ExceptionUtil;

import java.sql.SQLException;
import java.util.Locale;

/**
 * 增量辅助类
 */
public class InstSyncHelper {
    private static final String SP_DATA_SYNCED = "sp_data_synced_uid%d_org%d";
    private static final String SP_DATA_SYNC_TIME = "sp_data_sync_time_uid%d_org%d";

    static InstSyncParam initParam(Context context) throws OrgException {
        long uid = getCurrentUid();
        long orgId = getOrgId(uid);

        // getOrgId returns 0 when the user is unknown or the lookup throws, so those cases end
        // here as an illegal-argument error.
        if (0 == orgId || 0 == uid) {
            throw ExceptionUtil.throwIllArgExc("orgId or uid is 0 !!!");
        }
        return new InstSyncParam(context, uid, orgId);
    }

    /**
     *  创建或打开一个数据库
     * @param context
     * @param param
     * @throws OrgException
     */
    static void connectDatabase(Context context, InstSyncParam param) throws OrgException {

        try {
            IncreaseDatabaseFactory.instance().connect(context, param.databaseConfig);
        } catch (SQLException e) {
            // SQL failures are rethrown as OrgException, the type prepare in IncreaseSyncImpl
            // catches.
            throw ExceptionUtil.throwSQLExc(e);
        }
    }

    private static long getOrgId(long uid) {
        long orgId = 0;
        try {
            UserInfo info = Org.getIOrgManager().getUserInfo(uid);
            orgId = info == null ? 0 : info.getOrgId();
        } catch (OrgException | DaoException e) {
            e.printStackTrace();
        }
        return orgId;
    }

    private static long getCurrentUid() {
        return OrgDagger.instance.getOrgCmp().getCurrentUid();
    }

    /**
     * 是否同步过
     * @param context
     * @param uid
     * @param orgId
     * @return
     */
    static boolean isSynced(Context context, long uid, long orgId) {
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName() + "-instsync", Context.MODE_PRIVATE);
        // Locale.US keeps the digits ASCII, so keys match under any device locale.
        String key = String.format(Locale.US, SP_DATA_SYNCED, uid, orgId);
        return sp.getBoolean(key, false);
    }

    /**
     * 赋值
     * @param context
     * @param uid
     * @param orgId
     * @param isSynced
     */
    static void setSynced(Context context, long uid, long orgId, boolean isSynced) {
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName() + "-instsync", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(String.format(Locale.US, SP_DATA_SYNCED, uid, orgId), isSynced);
        // apply writes to disk asynchronously.
        editor.apply();
    }


    /**
     * 是否30天已过，
     * case 1：上次同步时间为空，需要下载所有数据
     * case 2：当前时间与上次同步时间相隔30天以上,下载所有数据
     *
     * @param context
     * @param uid
     * @param orgId
     * @return
     */
    public static boolean databaseExpired(Context context, long uid, long orgId) {
        long lastSyncTime = getLastSyncTime(context, uid, orgId);
        // Zero means no sync time was recorded.
        if (0 == lastSyncTime) {
            return true;// 上次同步时间为空，需要下载所有数据
        }

        // 当前时间与上次同步时间相隔30天以上
        long duration = OrgDagger.instance.getOrgCmp().getFixedTime() - lastSyncTime;//系统当前时间 - 上次同步时间
        // 30L forces long arithmetic: 30 days is 2,592,000,000 ms, which exceeds the int maximum
        // of 2,147,483,647.
        return 30L * 24 * 60 * 60 * 1000 < duration;// 30天了
    }

    /**
     * 是否更新表 true 表示：是否超过一天
     * case 1：上次同步时间为空
     * case 2：当前时间与上次同步时间相隔24小时以上
     *
     * @param context
     * @param uid
     * @param orgId
     * @return
     */
    public static boolean syncExpired(Context context, long uid, long orgId) {
        // With no org there is nothing to compare, so the sync counts as expired.
        if (orgId == 0) return true;
        long lastSyncTime = getLastSyncTime(context, uid, orgId);
        if (0 == lastSyncTime) {
            return true;
        }

        // 当前时间与上次同步时间相隔24小时以上
        long duration = OrgDagger.instance.getOrgCmp().getFixedTime() - lastSyncTime;//系统当前时间 - 上次同步时间
        // 24 hours is 86,400,000 ms; the test is strict, so exactly 24 hours is not yet expired.
        return 24L * 60 * 60 * 1000 < duration;
    }

    /**
     * 获取前一次同步的时间
     *
     * @param context
     * @return
     */
    static long getLastSyncTime(Context context, long uuid, long orgId) {
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName() + "-instsync", Context.MODE_PRIVATE);
        String key = String.format(Locale.US, SP_DATA_SYNC_TIME, uuid, orgId);
          return System.currentTimeMillis() - 1000L * 60 * 60 * 24 * 60;
    }

    /**
     * 设置最后同步时间
     */
    static void saveLastSyncTime(Context context, long uuid, long orgId, long serverTime) {
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName() + "-instsync", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(String.format(Locale.US, SP_DATA_SYNC_TIME, uuid, orgId), serverTime);
        editor.apply();
    }
}
