/*
 * Static helpers for the org sync. They keep a per-node, per-user sync time, synced flag and
 * database name in the app's private SharedPreferences, decide from the saved time whether a sync
 * or the database has expired, and check network state. getNodeUpdateTime and getUserUpdateTime
 * prefer the saved time; otherwise they derive a start time from the newest update time in the
 * node or user table, clamped by calculateUpdateTime. Expiry and clamping compare against
 * getFixedTime from the org component.
 */
package com.nd.social3.org.internal.orgsync;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nd.ent.ILog;
import com.nd.social3.org.internal.database.DatabaseFactory;
import com.nd.social3.org.internal.di.OrgCmp;
import com.nd.social3.org.internal.di.OrgDagger;

import java.sql.SQLException;

public final class SyncUtil {
    private static final String TAG = "Org";

    // 无可连接网络
    public static final int TYPE_NONE = -1;
    // 移动网络
    public static final int TYPE_MOBILE = 0;
    // Wifi网络
    public static final int TYPE_WIFI = 1;

    /**
     * Key templates take two longs in the order passed to String.format; the getters and setters
     * below all pass nodeId first and uid second, so keys stay consistent only while that order is
     * kept.
     */
    private static final String SP_DATA_SYNC_TIME = "sp_data_sync_time_uid%d_node%d";
    private static final String SP_DATA_SYNCED = "sp_data_synced_uid%d_node%d";
    private static final String SP_DATABASE_NAME = "sp_database_name_uid%d_node%d";

    /**
     * A missing time entry reads as 0, so it forces expiry, as do uid 0 and a stored 0.
     */
    public static boolean syncExpired(Context context, long nodeId, long uid) {
        if (uid == 0) {
            return true;
        }
        long updateTime = getLastSyncTime(context, nodeId, uid);
        if (updateTime == 0) {
            return true;
        }
        long now = OrgDagger.instance.getOrgCmp().getFixedTime();
        // 86400000 ms is 24 hours, so a time saved more than one day before now counts as expired.
        return now - updateTime > 86400000L;
    }

    public static boolean databaseExpired(Context context, long nodeId, long uid) {
        long updateTime = getLastSyncTime(context, nodeId, uid);
        if (updateTime == 0) {
            return true;
        }
        long now = OrgDagger.instance.getOrgCmp().getFixedTime();
        // 2592000000 ms is 30 days, a longer window than syncExpired uses; unlike syncExpired, uid
        // 0 is not special-cased here.
        return now - updateTime > 2592000000L;
    }

    /**
     * With no saved value, this returns 0.
     */
    public static long getLastSyncTime(Context context, long nodeId, long uid) {
        // All entries live in one preferences file named after the package, opened in private
        // mode.
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return sharedPreferences.getLong(String.format(SP_DATA_SYNC_TIME, nodeId, uid), 0L);
    }

    public static void saveLastSyncTime(Context context, long nodeId, long uid, long value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(String.format(SP_DATA_SYNC_TIME, nodeId, uid), value);
        // apply writes asynchronously, so the value is visible to readers in this process at once
        // but may not be on disk yet.
        editor.apply();
    }

    public static void setDatabaseName(Context context, long nodeId, long uid, String db) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(String.format(SP_DATABASE_NAME, nodeId, uid), db);
        editor.apply();
    }

    public static String getDatabaseName(Context context, long nodeId, long uid) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // Returns the empty string when no name has been saved.
        return sharedPreferences.getString(String.format(SP_DATABASE_NAME, nodeId, uid), "");
    }

    public static void setSynced(Context context, long nodeId, long uid, boolean synced) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(String.format(SP_DATA_SYNCED, nodeId, uid), synced);
        editor.apply();
    }

    public static boolean isSynced(Context context, long nodeId, long uid) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(String.format(SP_DATA_SYNCED, nodeId, uid), false);
    }

    public static boolean isWifi(Context context) {
        return getNetWorkStates(context) == TYPE_WIFI;
    }

    /**
     * Any connected type other than mobile or wifi, such as ethernet, is reported as TYPE_NONE,
     * the same as having no connection.
     */
    public static final int getNetWorkStates(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info != null && info.isConnected()){
            int nType=info.getType();
            switch (nType) {
            case ConnectivityManager.TYPE_MOBILE:
                return TYPE_MOBILE;
            case ConnectivityManager.TYPE_WIFI:
                return TYPE_WIFI;
            default:
                return TYPE_NONE;
            }
        } else {
            return TYPE_NONE;
        }
    }

    public static boolean isSyncConditionAvailable() {
        OrgCmp cmp = OrgDagger.instance.getOrgCmp();
        return isNetworkConnected(cmp.appContext(), cmp.getILog());
    }

    private static boolean isNetworkConnected(Context context, ILog log) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        if (connectivity != null) {
            info = connectivity.getActiveNetworkInfo();
        }
        // isConnectedOrConnecting also accepts a network that is still being set up, so this check
        // is looser than getNetWorkStates, which requires isConnected.
        boolean isConnected = (info != null && info.isConnectedOrConnecting());
        log.d(TAG, "isConnected=[" + isConnected + "]");
        return isConnected;
    }

    public static long getNodeUpdateTime(long app, long nodeId) {
        Context context = OrgDagger.instance.getOrgCmp().appContext();
        // The app argument is used as the uid part of the preference key.
        long spTime = getLastSyncTime(context, nodeId, app);
        if (spTime > 0) {
            return spTime;
        }
        try {
            // nodeId is reused to hold the time; a SQLException yields 0.
            nodeId = DatabaseFactory.getNodeDao().getUpdateTimeMax();
            nodeId = calculateUpdateTime(nodeId);
        } catch (SQLException e) {
            nodeId = 0;
        }

        return nodeId;
    }

    public static long getUserUpdateTime(long app, long nodeId) {
        Context context = OrgDagger.instance.getOrgCmp().appContext();
        long spTime = getLastSyncTime(context, nodeId, app);
        if (spTime > 0) {
            return spTime;
        }
        try {
            nodeId = DatabaseFactory.getUserDao().getUpdateTimeMax();
            nodeId = calculateUpdateTime(nodeId);
        } catch (SQLException e) {
            nodeId = 0;
        }
        return nodeId;
    }

    /**
     * Caps how far back an incremental sync may start: 2505600000 ms is 29 days. For example, now
     * 3000000000 and prev 100000000 differ by 2900000000, which is over the cap, so the result is
     * 494400000; prev 2000000000 differs by 1000000000 and is returned unchanged.
     */
    static long calculateUpdateTime(long prev) {
        long now = OrgDagger.instance.getOrgCmp().getFixedTime();
        if (now - prev > 2505600000L) { // 应该不可能差值这么大，此时用当前时间 - 允许最长增量时间
            return now - 2505600000L;
        }
        return prev;
    }
}
