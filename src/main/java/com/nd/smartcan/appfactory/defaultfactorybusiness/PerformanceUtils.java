/*
 * Raw-SQL helpers over ApfDataCollectionTable for version cleanup, session trimming, listing,
 * upload marking and deletion. Rows are grouped into sessions by the ua tag. A session's BEGIN row
 * serves as its index entry, and the uploadTime column ("0" or null until uploaded) tracks whether
 * it has been sent. Each helper concatenates its values into SQL text and runs it through the
 * DAO's query or executeRaw. Mutating helpers report true only when at least one row was affected.
 */
package com.nd.smartcan.appfactory.defaultfactorybusiness;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;
import java.util.List;

/**
 * 性能数据的数据库操作
 */
public class PerformanceUtils {
    public static final String TAG = PerformanceUtils.class.getName();

    /**
     * Returns the installed package's versionName, or null when the context is null or the package
     * lookup fails.
     */
    public static String getVersionName(Context pContext) {
        if (null == pContext) {
            return null;
        }
        String result = null;
        try {
            String packageName = pContext.getPackageName();
            PackageInfo packInfo = pContext.getPackageManager().getPackageInfo(
                    packageName, 0);
            result = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(TAG, "找不到VersionName : " + e.getMessage());
        }
        return result;
    }

    public static List<ApfEventBean> getBootList(ApfEventBeanOrmDao pDao) {
        if (pDao == null) {
            return null;
        }

        StringBuilder sql = new StringBuilder();
        sql.append("select * from ").append(ApfEventBean.TABLE_NAME)
                .append(" where ").append("process").append("='").append(ApfEventBean.BEGIN).append("'")
                .append(" order by ").append("ua").append(" asc");

        return pDao.query(sql.toString());
    }

    /**
     * Example: with 8 BEGIN rows and pRetainCount 5, the loop runs for count 0..2. It adds the
     * first three tags and runs "delete ... where ua in ('a','b','c')", which removes every row of
     * those sessions, not only their BEGIN rows.
     */
    public static boolean cleanPreData(ApfEventBeanOrmDao pDao, final int pRetainCount) {
        List<ApfEventBean> setList = getBootList(pDao);
        boolean result = false;
        // A null list, or at most pRetainCount sessions, deletes nothing and returns false.
        if (null != setList && setList.size() > pRetainCount) {
            StringBuilder sql = new StringBuilder();
            sql.append("delete from ").append(ApfEventBean.TABLE_NAME)
                    .append(" where ").append("ua").append(" in").append(" (");

            int count = 0;
            for (; count < setList.size() - pRetainCount; count++) {
                if (setList.get(count) != null) {
                    sql.append("'").append(setList.get(count).getUa()).append("'").append(",");
                }

            }
            if (count == 0) {
                return false;
            }

            // Drops the trailing comma left after the last tag.
            sql.delete(sql.length() - 1, sql.length());
            sql.append(")");

            int r = pDao.executeRaw(sql.toString());

            if (r > 0) {
                result = true;
            }

        } else {
            Logger.i(TAG, "无需删除性能数据.");
        }
        return result;
    }

    /**
     * Deletes every row whose versionName differs from pVersionName. Rows with a null versionName
     * are kept, because a SQL comparison with NULL is never true.
     */
    public static boolean deleteOldVersionData(ApfEventBeanOrmDao pDao, String pVersionName) {
        boolean result = false;
        if (pDao == null) {
            return result;
        }

        StringBuilder sql = new StringBuilder();
        sql.append("delete from ").append(ApfEventBean.TABLE_NAME)
                .append(" where ").append("versionName").append(" != ").append("'").append(pVersionName).append("'");

        int r = pDao.executeRaw(sql.toString());
        if (r > 0) {
            result = true;
        }
        return result;
    }

    /**
     * Maps each session tag with the "appfactory_per@@" prefix to its BEGIN row's uploadTime, or
     * returns null when there are no BEGIN rows. If a tag has several BEGIN rows, the last in ua
     * order wins.
     */
    public static HashMap<String, String> getListPerData(ApfEventBeanOrmDao pDao) {

        List<ApfEventBean> list = getBootList(pDao);
        if (list == null || list.size() == 0) {
            return null;
        }

        HashMap<String, String> result = new HashMap<>();
        for (ApfEventBean bean : list) {
            if (bean != null) {
                String ua = bean.getUa();
                if (ua != null && ua.startsWith("appfactory_per@@")) {
                    result.put(ua, bean.getUploadTime());
                }
            }

        }

        return result;
    }

    /**
     * Selects all rows of one session whose traceName is "appFactoryPerformance".
     */
    public static List<ApfEventBean> getAllDataByUa(ApfEventBeanOrmDao pDao, String pUa, String pUploadTime) {
        StringBuilder sql = new StringBuilder();
        sql.append("select * from ").append(ApfEventBean.TABLE_NAME)
                .append(" where ").append("ua").append(" = ").append("'").append(pUa).append("'")
                .append(" and ").append("traceName").append(" = ").append("'").append("appFactoryPerformance").append("'");

        return pDao.query(sql.toString());
    }

    /**
     * Requires a positive timestamp, a DAO and a non-empty tag, otherwise returns false. Only
     * pending rows of the session change; for example stamp 1700 writes "1700" and leaves
     * already-stamped rows alone. The parentheses matter because AND binds tighter than OR:
     * without them every pending row of every session would be updated.
     */
    public static boolean setUploadTimeByUa(ApfEventBeanOrmDao pDao, long pUploadTimeStamp, String pUa) {
        boolean result = false;
        if (pUploadTimeStamp > 0 && pDao != null && !TextUtils.isEmpty(pUa)) {

            StringBuilder sql = new StringBuilder();
            sql.append("update ").append(ApfEventBean.TABLE_NAME)
                    .append(" set ").append("uploadTime").append(" = ").append("'").append(pUploadTimeStamp).append("'")
                    .append(" where (").append("uploadTime").append(" is null").append(" or ").append("uploadTime").append(" = '0')").append(" and ")
                    .append("ua").append(" = ").append("'").append(pUa).append("'");
            int dataEffectCount = pDao.executeRaw(sql.toString());
            if (dataEffectCount > 0) {
                result = true;
            }

        }

        return result;
    }

    /**
     * Returns pending rows (uploadTime null or "0") with one row per ua. With "select *" and
     * "group by", which row of a group is returned is left to the database.
     */
    public static List<ApfEventBean> getUnUploadListGroupByUa(ApfEventBeanOrmDao pDao) {
        if (pDao == null) {
            return null;
        }
        StringBuilder sql = new StringBuilder();
        sql.append("select * from ").append(ApfEventBean.TABLE_NAME)
                .append(" where ").append("uploadTime").append(" is null")
                .append(" or ").append("uploadTime").append(" = ").append("'0'")
                .append(" group by ").append("ua");
        return pDao.query(sql.toString());
    }

    /**
     * Deletes every row in the table and reports whether any existed.
     */
    public static boolean cleanAllData(ApfEventBeanOrmDao pDao) {
        StringBuilder sql = new StringBuilder();
        sql.append("delete from ").append(ApfEventBean.TABLE_NAME);
        int r = pDao.executeRaw(sql.toString());
        return r > 0;
    }

    /**
     * Deletes every row of one session tag, whatever its process or upload state.
     */
    public static boolean cleanInCompleteData(ApfEventBeanOrmDao pDao, String pTag) {
        StringBuilder sql = new StringBuilder();
        sql.append("delete from ").append(ApfEventBean.TABLE_NAME)
                .append(" where ").append("ua").append(" = ").append("'").append(pTag).append("'");
        int r = pDao.executeRaw(sql.toString());

        return r > 0;
    }
}
