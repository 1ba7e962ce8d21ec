/*
 * Replaces and reads the stored JsBridge function-access records through an OrmDao keyed by
 * String; each call creates its own DAO instance.
 */
package com.nd.smartcan.appfactory.script.webkit.security;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.dao.OrmDao;

import java.util.List;

/**
 * JsBridge 方法级别权限信息的数据库访问
 */
public class JsBridgeFunctionAccessBeanOrmDao extends OrmDao<JsBridgeFunctionAccessBean, String> {

    private static final String TAG = JsBridgeFunctionAccessBeanOrmDao.class.getSimpleName();

    public static void updateDb(List<JsBridgeFunctionAccessBean> beans) {
        JsBridgeFunctionAccessBeanOrmDao dao = new JsBridgeFunctionAccessBeanOrmDao();
        // The table is cleared before the empty check, so passing null or an empty list still
        // wipes every stored record.
        dao.executeRaw("delete from JsBridgeFunctionAccessTable");//  先清除数据
        if (beans == null || beans.isEmpty()) {
            Logger.i(TAG, "updateDb : list is null");
            return;
        }
        for (JsBridgeFunctionAccessBean accessBean : beans) {
            dao.insert(accessBean);
        }
    }

    public static List<JsBridgeFunctionAccessBean> getList() {
        JsBridgeFunctionAccessBeanOrmDao dao = new JsBridgeFunctionAccessBeanOrmDao();
        return dao.queryForAll();
    }
}
