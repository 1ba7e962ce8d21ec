/*
 * Static helpers that store, read, count and purge NetworkMonitorCell rows through the session
 * from GreenDaoManager, fetching it with the adapted context on every call. The two read methods
 * pass failures to the caller, while saving, deleting, vacuuming and purging only log them.
 */
package com.nd.sdp.networkmonitor.greendao;

import android.content.Context;

import com.nd.apm.ApmContext;
import com.nd.apm.MafLog;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class NetMonitorCache {

    private static String TAG = "NetMonitorCache";

    /**
     * Eight days in milliseconds: 1000 * 60 * 60 * 24 * 8 = 691,200,000, which still fits in int
     * arithmetic.
     */
    private static long MILLIS_DISTANCE = 1000 * 60 * 60 * 24 * 8;

    /**
     * 清除上报数据
     *
     * @param context context
     * @param id      数据主键
     */
    public static void clearAlreadyUpload(Context context, long id) {
        MafLog.log("NetMonitorCache->删除数据->" + id);

        try {
            // Deletes the row with this primary key. Failures, including a session that cannot be
            // opened, are only logged.
            GreenDaoManager.getInstance().getSession(ApmContext.adapter(context)).
                    getNetworkMonitorCellDao().deleteByKey(id);
        } catch (Exception e) {
            MafLog.log(e.getMessage());
        }
    }

    public static List<NetworkMonitorCell> queryLimitData(Context context, int limit, boolean isAll) throws
            Exception {
        QueryBuilder<NetworkMonitorCell> monitorCellQueryBuilder = GreenDaoManager.getInstance().
                getSession(ApmContext.adapter(context)).getNetworkMonitorCellDao().queryBuilder().limit(limit);
        // When isAll is false, only rows whose status code is not 200 are returned, still capped
        // at limit.
        if (!isAll) {
            monitorCellQueryBuilder.where(NetworkMonitorCellDao.Properties.Status_code.notEq("200"));
        }
        List<NetworkMonitorCell> ret = monitorCellQueryBuilder.list();
        MafLog.log("查询数据长度" + (ret != null ? ret.size() : 0));
        return ret;

    }

    /**
     * Counts rows with the same filter as queryLimitData, so the count matches the rows that
     * method can return.
     */
    public static long getQuerySize(Context context, boolean isAll) throws Exception {
        QueryBuilder<NetworkMonitorCell> monitorCellQueryBuilder = GreenDaoManager.getInstance().
                getSession(ApmContext.adapter(context)).getNetworkMonitorCellDao().queryBuilder();
        if (!isAll) {
            monitorCellQueryBuilder.where(NetworkMonitorCellDao.Properties.Status_code.notEq("200"));
        }

        return monitorCellQueryBuilder.count();

    }

    public static void save(Context context, NetworkMonitorCell monitorCell) {
        try {
            GreenDaoManager.getInstance().getSession(ApmContext.adapter(context)).
                    getNetworkMonitorCellDao().insert(monitorCell);
        } catch (Exception e) {
            MafLog.log(e.getMessage() == null ? "" : e.getMessage());
        }
    }

    public static void vacuum(Context context) {
        try {
            // VACUUM rebuilds the database file to give back space freed by earlier deletes.
            GreenDaoManager.getInstance().getSession(ApmContext.adapter(context)).getDatabase().execSQL("VACUUM");
        } catch (Exception e) {
            MafLog.log(e.getMessage());
        }
    }

    public static void clearOutOfDate(Context context) {
        try {
            // Deletes rows stamped at or before now minus eight days. With now at 1,000,000,000
            // ms, the cutoff is 308,800,000. The delete runs as SQL and leaves already loaded
            // entities in the session cache.
            GreenDaoManager.getInstance().getSession(ApmContext.adapter(context)).
                    getNetworkMonitorCellDao().
                    queryBuilder().where(NetworkMonitorCellDao.Properties.Timestamp.le(System.currentTimeMillis() - MILLIS_DISTANCE)).buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            MafLog.log(e.getMessage());
        }
    }
}
