/*
 * Opens an SQLite database through ORMLite, but onCreate and onUpgrade do nothing: tables are
 * instead made on demand in createDao. That method builds a table config from the POJO class and
 * may rename the table. It drops four tag-search columns when the orgs component's
 * support_tags_search flag is off, creates the table if it is absent, and returns a DAO. DAOs for
 * default table names are cached per class until close() empties the cache.
 */
package com.nd.social3.org.internal.database.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.DatabaseTableConfigUtil;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.field.DatabaseFieldConfig;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.TableUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Database extends OrmLiteSqliteOpenHelper {
	private static final String TAG = Database.class.getSimpleName();

    /**
     * Keyed by POJO class only, so only DAOs for the default table name are cached here.
     */
    private Map<Class, RuntimeExceptionDao> mCacheRuntimeDao = new ConcurrentHashMap<>();

    /**
     * @param databaseName 数据库名称
     * @param version      数据库版本号
     */
    public Database(Context context, String databaseName, int version) {
        this(context, databaseName, null, version);
    }

    /**
     * @param databaseName 数据库名称
     * @param factory      游标工厂，可为null
     * @param version      数据库版本号
     */
    public Database(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, databaseName, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    public RuntimeExceptionDao createDao(Class klass) throws SQLException {
        return createDao(klass, null);
    }

    /**
     * 获得给定类的Dao对象
     *
     * @param klass     定义表的POJO类
     * @param tablename 表名称，填写Null或者空，将使用POJO的名称当作表名称
     * @return Dao
     */
    public RuntimeExceptionDao createDao(Class klass, String tablename) throws SQLException {
        if (klass == null) {
            throw new NullPointerException("Class can not be null.");
        }

        // A null, empty or whitespace-only name all count as the default table; for example, "  "
        // trims to "" and takes the cached path.
        boolean defaultTable = tablename == null || "".equals(tablename.trim());
        // Custom table names skip the cache, so every such call builds a new config and DAO.
        RuntimeExceptionDao tmp = defaultTable ? mCacheRuntimeDao.get(klass) : null;
        if (tmp == null) {
            try {
                ConnectionSource source = getConnectionSource();
                DatabaseTableConfig config = DatabaseTableConfigUtil.fromClass(source, klass);
                if (tablename != null && !"".equals(tablename.trim())) {
                    config.setTableName(tablename);
                }

                // 不支持标签搜索时，去掉相关字段
                if (!support()) {
                    List<DatabaseFieldConfig> fieldConfigs = config.getFieldConfigs();
                    // Matches are gathered in a separate list and removed afterwards, because
                    // removing from fieldConfigs while iterating it would throw
                    // ConcurrentModificationException.
                    List<DatabaseFieldConfig> fields = new ArrayList<DatabaseFieldConfig>(8);
                    String columnName;
                    for (DatabaseFieldConfig fieldConfig : fieldConfigs) {
                        columnName = fieldConfig.getColumnName();
                        if ("org_id".equals(columnName) ||
                                "level".equals(columnName) ||
                                "child_user_update".equals(columnName) ||
                                "child_node_update".equals(columnName)) {
                            fields.add(fieldConfig);
                        }
                    }
                    // The columns are taken out of the config's field list before the table and
                    // DAO are built from that config, so neither includes them.
                    fieldConfigs.removeAll(fields);
                }

                // Because the table is only created when missing, repeated calls for the same
                // class or name leave an existing table and its rows alone.
                TableUtils.createTableIfNotExists(source, config);
                tmp = RuntimeExceptionDao.createDao(source, config);
                if (tmp != null && defaultTable) {
                    mCacheRuntimeDao.put(klass, tmp);
                }

            } catch (Exception e) {
                // Every failure, including runtime exceptions, reaches callers as a SQLException.
                throw new SQLException(e);
            }
        }
        return tmp;
    }

    @Override
    public void close() {
        super.close();
        // Clearing the cache means later createDao calls build new DAOs rather than reuse ones
        // made before close.
        mCacheRuntimeDao.clear();
    }
    
    /**
     * Returns false when the component, its config bean or the property is missing.
     */
    private boolean support() {
    	ComponentBase component = AppFactory.instance().getComponent("com.nd.social3.orgs");
    	if (component != null) {
    		IConfigBean bean = component.getComponentConfigBean();
    		if (bean != null) {
    			return bean.getPropertyBool("support_tags_search", false);
    		}
    	}
    	return false;
    }
}
