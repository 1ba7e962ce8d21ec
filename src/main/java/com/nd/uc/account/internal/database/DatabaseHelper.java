/*
 * ORMLite open helper whose onCreate creates nothing; tables appear on demand when createDao first
 * sees an entity class. onUpgrade migrates only a database whose path contains "UcAccount.db",
 * running each missing version step in ascending order. DAOs are cached per class in a concurrent
 * map, and close clears it so later calls build fresh DAOs.
 */
package com.nd.uc.account.internal.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.DatabaseTableConfigUtil;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.TableUtils;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.uc.account.internal.util.Logger;

import java.sql.SQLException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 数据库帮助类
 *
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String TAG = DatabaseHelper.class.getSimpleName();

    /**
     * 缓存dao，用于关闭数据时统一释放资源
     */
    private Map<Class, RuntimeExceptionDao> mCacheRuntimeDao = new ConcurrentHashMap<Class, RuntimeExceptionDao>();

    public DatabaseHelper(Context context, String databaseName, int databaseVersion) {
        // The null cursor factory makes SQLite use its default cursors.
        super(context, databaseName, null, databaseVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Any other database, such as "UcCache.db", runs no statements on a version bump.
        if (database.getPath().contains("UcAccount.db")) {
            // Separate ifs, not else-if, so every step above oldVersion runs in sequence. Example:
            // oldVersion 3 runs steps 4 and 5, while oldVersion 1 runs all four. The order
            // matters: step 4 copies columns that step 3 adds, and step 5 alters the table that
            // step 4 creates.
            if (oldVersion < 2) {
                upToDbVersion2(database);
            }
            if (oldVersion < 3) {
                upToDbVersion3(database);
            }
            if (oldVersion < 4) {
                upToDbVersion4(database);
            }
            if (oldVersion < 5) {
                upToDbVersion5(database);
            }
        }
    }


    /**
     * 数据库版本4 -> 5
     */
    private void upToDbVersion5(SQLiteDatabase database) {
        // SQLite requires a non-null default when ALTER TABLE adds a NOT NULL column; existing
        // rows receive ''.
        PlutoSqliteInstrumentation.execSQL(database,"alter table login_info"
                + " add source_token_account_type text not null default '';");
    }

    /**
     * 把数据库升级到版本4(Android)
     *
     * @param database
     */
    private void upToDbVersion4(SQLiteDatabase database) {
        // account_type is the primary key, so the copy below needs at most one account_info row
        // per account_type. Step 3 set every existing row to 'org'.
        PlutoSqliteInstrumentation.execSQL(database, "CREATE TABLE IF NOT EXISTS `login_info` (" +
                "`access_token` VARCHAR , " +
                "`account_id` VARCHAR , " +
                "`account_type` VARCHAR , " +
                "`login_time` BIGINT , " +
                "`is_encrypt` INTEGER , " +
                "`ex_info` VARCHAR , " +
                "`access_token_expires_at` BIGINT , " +
                "`mac_algorithm` VARCHAR , " +
                "`mac_key` VARCHAR , " +
                "`refresh_token` VARCHAR , " +
                "`server_time` BIGINT  , " +
                "`user_id` VARCHAR , " +
                "PRIMARY KEY (`account_type`) " +
                ")");
        // Reads account_info and leaves it in place; user_id, account_type and ex_info exist there
        // only because step 3 added them.
        PlutoSqliteInstrumentation.execSQL(database, "INSERT INTO login_info (" +
                "access_token, " +
                "account_id, " +
                "account_type, " +
                "login_time, " +
                "is_encrypt, " +
                "ex_info, " +
                "access_token_expires_at, " +
                "mac_algorithm, " +
                "mac_key, " +
                "refresh_token, " +
                "server_time, " +
                "user_id" +
                ")  "  +
                "SELECT " +
                "access_token, " +
                "account_id, " +
                "account_type, " +
                "login_time, " +
                "is_encrypt, " +
                "ex_info, " +
                "access_token_expires_at, " +
                "mac_algorithm, " +
                "mac_key, " +
                "refresh_token, " +
                "server_time, " +
                "user_id " +
                "FROM account_info");
    }

    /**
     * 数据库版本2 -> 3
     *
     * @param database
     */
    private void upToDbVersion3(SQLiteDatabase database) {
        // SQLite's ALTER TABLE adds one column per statement, hence three separate statements.
        PlutoSqliteInstrumentation.execSQL(database, "alter table account_info"
                + " add account_type text default '';");
        PlutoSqliteInstrumentation.execSQL(database, "alter table account_info"
                + " add user_id text default '';");
        PlutoSqliteInstrumentation.execSQL(database, "alter table account_info"
                + " add ex_info text default '';");
        // Backfills every row present at upgrade time: user_id is copied from account_id and
        // account_type is set to 'org'.
        PlutoSqliteInstrumentation.execSQL(database, "update account_info"
                + " set user_id = account_id"
                + ", account_type='org';");
    }

    /**
     * 数据库版本1 -> 2
     *
     * @param database
     */
    private void upToDbVersion2(SQLiteDatabase database) {
        // NOT NULL with a default, so every existing row receives '0'.
        PlutoSqliteInstrumentation.execSQL(database, "alter table account_info"
                + " add passport_id text not null default '0';");
    }


    /**
     * 创建Dao
     *
     * @param clz Dao类型
     * @return 返回创建的Dao对象
     * @throws SQLException 创建失败的异常
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RuntimeExceptionDao createDao(Class clz) throws SQLException {
        // The first call for a class reads its table config from the class, creates the table if
        // missing, builds the DAO and caches it. Later calls return the cached DAO until close()
        // empties the map.
        RuntimeExceptionDao dao = mCacheRuntimeDao.get(clz);
        if (dao == null) {
            ConnectionSource connectionSource = getConnectionSource();
            DatabaseTableConfig config = DatabaseTableConfigUtil.fromClass(connectionSource, clz);
            TableUtils.createTableIfNotExists(connectionSource, config);
            dao = RuntimeExceptionDao.createDao(connectionSource, config);
            mCacheRuntimeDao.put(clz, dao);
        }
        return dao;
    }

    /**
     * 数据库关闭。由于dao使用了cache，在关闭的时候需要删除
     */
    @Override
    public void close() {
        // The parent closes the connection first. The map is then cleared, so no cached DAO is
        // handed out after close.
        super.close();
        Logger.i(TAG, "clear mDao cache.");
        mCacheRuntimeDao.clear();
    }

    @SuppressWarnings("static-access")
    private static Cursor dbQuery(SQLiteDatabase db, String sql,
                                  String[] selectionArgs) {
        return PlutoSqliteInstrumentation.rawQuery(db, sql, selectionArgs);
    }

}
