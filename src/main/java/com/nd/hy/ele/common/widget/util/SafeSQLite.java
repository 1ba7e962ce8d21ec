/*
 * Gates DBFlow insert, delete, update, select and save behind a check that the model's table is
 * registered with FlowManager. If getDatabaseForTable throws InvalidDBConfiguration,
 * reInitDbIfNeed logs it and calls the subclass's reInitDatabase. This happens before the query
 * builder is created or the model is saved.
 */
package com.nd.hy.ele.common.widget.util;

import android.util.Log;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Insert;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Update;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.InvalidDBConfiguration;
import com.raizlabs.android.dbflow.structure.Model;

/**
 * SQLite工具
 */

public abstract class SafeSQLite {
    public static final String TAG = "SafeSQLite";

    public<TModel extends Model> Insert<TModel> insert(Class<TModel> table) {
        reInitDbIfNeed(table);
        return SQLite.insert(table);
    }

    public<TModel extends Model> From<TModel> delete(Class<TModel> table) {
        reInitDbIfNeed(table);
        return SQLite.delete(table);
    }

    public<TModel extends Model> Update<TModel> update(Class<TModel> table) {
        reInitDbIfNeed(table);
        return SQLite.update(table);
    }

    /**
     * The column list may be empty, in which case DBFlow selects all columns.
     */
    public<TModel extends Model> From<TModel> select(Class<TModel> table, IProperty... select) {
        reInitDbIfNeed(table);
        return SQLite.select(select).from(table);
    }

    /**
     * Only InvalidDBConfiguration triggers reinitialisation. The check runs once per call, and the
     * DBFlow call that follows is not preceded by a second check.
     */
    public <TModel extends Model> void reInitDbIfNeed(Class<TModel> table) {
        boolean isValidTable = true;
        try {
            FlowManager.getDatabaseForTable(table);
        } catch (InvalidDBConfiguration e) {
            isValidTable = false;
            Log.d(TAG, "DB table:" + table.getName() + ", ERROR: " + e.getMessage());
        }
        if (!isValidTable) {
            // 不存在这个table，则重新初始化DB
            reInitDatabase();
        }
    }

    /**
     * 子类可重载该方法，然后使用DbFlow重新完成初始化操作
     */
    public abstract void reInitDatabase();

    /**
     * Checks the model's runtime class, so a subclass instance is validated against its own table.
     */
    public void save(BaseModel model) {
        reInitDbIfNeed(model.getClass());
        model.save();
    }
}
