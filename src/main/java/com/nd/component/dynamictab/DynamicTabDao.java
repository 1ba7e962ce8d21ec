/*
 * Reads and writes DynamicTabBean rows in the "dytab.db" database through OrmDao, using env as the
 * key. A batch update wipes the table and inserts the new list, and version-code queries return
 * only the rows saved for the installed build.
 */
package com.nd.component.dynamictab;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.dao.OrmDao;

import java.sql.SQLException;
import java.util.List;

public class DynamicTabDao extends OrmDao<DynamicTabBean, String> {

    private static final String TAG = DynamicTabDao.class.getName();

    private static final String TAB_DB_NAME = "dytab.db";

    private Context context;

    public DynamicTabDao(Context context) {
        super(context, TAB_DB_NAME, false);
        this.context = context;
    }

    public void updateData(DynamicTabBean bean) {
        if (bean == null) {
            Logger.d(TAG, "update data is null");
            return;
        }
        insert(bean);
    }

    /**
     * A null or empty list leaves the table untouched instead of clearing it; a non-empty list
     * replaces every row.
     */
    public void updateData(List<DynamicTabBean> tabDatas) {
        if (tabDatas != null && tabDatas.size() != 0) {
            try {
                clearTable();
                insert(tabDatas,  true);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return;
        }
        Logger.d(TAG, "update data is null");
    }

    public DynamicTabBean queryByEnv(String env) {
        if (TextUtils.isEmpty(env)) {
            return null;
        }
        return queryForId(env);
    }

    public List<DynamicTabBean> queryAllDataByCode(){
        // Matches the versioncode column against the installed app's version code, so rows saved
        // by another build are not returned.
        return query("versioncode", Tools.getVersionCode(context));
    }

    public void clearTable(){
        executeRaw("delete from dynamic_tab");
    }
}
