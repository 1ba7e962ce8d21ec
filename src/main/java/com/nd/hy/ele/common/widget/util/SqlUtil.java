/*
 * Starts DBFlow SELECT queries through from, first checking that the model's table is known to
 * FlowManager. If getDatabaseForTable throws InvalidDBConfiguration, it logs the error and calls
 * the subclass's initDbFlow before building the query.
 */
package com.nd.hy.ele.common.widget.util;

import android.util.Log;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.InvalidDBConfiguration;
import com.raizlabs.android.dbflow.structure.Model;

/**
 * Sql辅助类
 */

public abstract class SqlUtil {
    private static final String TAG = "SqlFromUtil";

    public <TModel extends Model> From<TModel> from(Class<TModel> table) {
        boolean isValidTable = true;
        try {
            FlowManager.getDatabaseForTable(table);
        } catch (InvalidDBConfiguration e) {
            isValidTable = false;
            Log.d(TAG, "DB table:" + table.getName() + ", ERROR: " + e.getMessage());
        }
        if (isValidTable) {
            return new Select().from(table);
        } else {
            // 不存在这个table，则重新初始化DB
            return initDb(table);
        }
    }

    /**
     * Synchronized on this instance, so two threads that hit an unknown table run initDbFlow one
     * after the other, never at the same time. The table check itself is outside the lock, so both
     * threads may still reinitialise in turn.
     */
    private synchronized <TModel extends Model> From<TModel> initDb(Class<TModel> table) {
        initDbFlow();
        return new Select().from(table);
    }

    /**
     * Subclasses redo the DBFlow initialisation here. It is called only after the table lookup has
     * failed.
     */
    protected abstract void initDbFlow();

}
