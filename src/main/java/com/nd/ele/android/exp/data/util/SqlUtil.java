/*
 * Builds DBFlow select and delete queries for a model table, first probing whether the table's
 * database is registered with FlowManager. If the probe fails, FlowManager is initialized with
 * this module's generated database holder before the query builder is returned, so callers need
 * not set up DBFlow themselves. The returned From still needs its where clause and its execution
 * from the caller, as AiDbUtil does.
 */
package com.nd.ele.android.exp.data.util;

import android.util.Log;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.raizlabs.android.dbflow.config.EleExpDataGeneratedDatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.InvalidDBConfiguration;
import com.raizlabs.android.dbflow.structure.Model;

/**
 * ormsql操作辅助类
 */

public class SqlUtil {

    private static final String TAG = "SqlUtil";

    public static <TModel extends Model> From<TModel> select(Class<TModel> table) {
        boolean hasDBInit = false;
        try {
            // Used only as a probe: its return value is ignored, and an InvalidDBConfiguration
            // means the table's database is not yet registered.
            FlowManager.getDatabaseForTable(table);
            hasDBInit = true;
        } catch (InvalidDBConfiguration e) {
            Log.d(TAG, "DB table:" + table.getName() + ", ERROR: " + e.getMessage());
        }

        if (hasDBInit) {
            return new Select().from(table);
        } else {
            //数据库未注册时，先在FlowConfig中注册表，再使用
            return initDbAndSelect(table);
        }
    }

    /**
     * Same probe-then-init flow as select, yielding a Delete builder.
     */
    public static <TModel extends Model> From<TModel> delete(Class<TModel> table) {
        boolean hasDBInit = false;
        try {
            FlowManager.getDatabaseForTable(table);
            hasDBInit = true;
        } catch (InvalidDBConfiguration e) {
            Log.d(TAG, "DB table:" + table.getName() + ", ERROR: " + e.getMessage());
        }

        if (hasDBInit) {
            return new Delete().from(table);
        } else {
            //数据库未注册时，先在FlowConfig中注册表，再使用
            return initDbAndDelect(table);
        }
    }

    private static synchronized <TModel extends Model> From<TModel> initDbAndSelect(Class<TModel> table) {
        // Both init methods lock on the SqlUtil class, so their FlowManager.init calls never run
        // at the same time.
        FlowManager.init(new FlowConfig.Builder(AppContextUtil.getContext())
                .addDatabaseHolder(EleExpDataGeneratedDatabaseHolder.class)
                .build());
        return new Select().from(table);
    }

    private static synchronized <TModel extends Model> From<TModel> initDbAndDelect(Class<TModel> table) {
        FlowManager.init(new FlowConfig.Builder(AppContextUtil.getContext())
                .addDatabaseHolder(EleExpDataGeneratedDatabaseHolder.class)
                .build());
        return new Delete().from(table);
    }
}
