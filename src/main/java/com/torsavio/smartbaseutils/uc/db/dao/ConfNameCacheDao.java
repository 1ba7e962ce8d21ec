/*
 * Gives static access to the stored cache of user names. Each method goes through one private DAO
 * instance built when the class loads. Rows are found by their uid column. Writing a row first
 * looks it up, then inserts or updates it.
 */
package com.torsavio.smartbaseutils.uc.db.dao;

import android.database.SQLException;

import com.torsavio.smartbaseutils.uc.db.ConfDBUtils;
import com.torsavio.smartbaseutils.uc.db.object.ConfNameCache;
import com.torsavio.smartbaseutils.utils.AppDebugUtils;
import com.nd.smartcan.frame.dao.OrmDao;

import java.util.List;

/**
 * 昵称缓存数据帮助类型
 */

public class ConfNameCacheDao extends OrmDao<ConfNameCache, String> {

    /**
     * Created once in the static block below. The private constructor leaves these static methods
     * as the only way in.
     */
    static ConfNameCacheDao eTagDao;

    static {
        eTagDao = new ConfNameCacheDao();
    }

    private ConfNameCacheDao() {

    }

    /**
     * Returns null both when no row exists and when the query failed, so callers cannot tell the
     * two apart.
     */
    public static String queryNameByUid(String uid) {
        ConfNameCache cache = queryItemByUid(uid);
        if (cache == null) {
            return null;
        }
        return cache.getName();
    }

    /**
     * 查询缓存的uid对应的名称记录
     */
    public static ConfNameCache queryItemByUid(String uid) {

        try {
            // The uid is escaped before it is passed as the value to match in the uid column. Only
            // the first row found is used if several match.
            List<ConfNameCache> cacheList = eTagDao.query("uid", ConfDBUtils.sqliteEscape(uid));
            if (cacheList == null) {
                return null;
            }
            if (cacheList.size() > 0) {
                return cacheList.get(0);
            }
        } catch (SQLException e) {

            // A database error is logged and then treated as no match.
            AppDebugUtils.get().loges("ConfNameCacheDao", e);
        }
        return null;
    }

    /**
     * 添加或修改用户缓存
     */
    public static boolean createOrUpdate(ConfNameCache cache) {
        boolean ret = false;
        if (cache == null) {
            return false;
        }
        // Picks insert or update based on whether a row for this uid already exists. Because a
        // failed query also returns null, a failed query leads to an insert.
        if (queryItemByUid(cache.getUid()) == null) {
            ret = eTagDao.insert(cache);
        } else {
            // Counts as success only when exactly one row was updated. Zero or several updated
            // rows give false.
            if (eTagDao.update(cache) == 1) {
                ret = true;
            }
        }

        return ret;
    }

    /**
     * 删除记录
     */
    public static boolean deleteRecord(String strId) {
        return eTagDao.delete(strId);
    }

}
