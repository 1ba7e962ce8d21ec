package com.nd.android.coresdk.common.orm.frame;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.common.orm.frame.sqlite.Selector;
import com.nd.android.coresdk.common.orm.frame.sqlite.SqlInfo;
import com.nd.android.coresdk.common.orm.frame.sqlite.SqlInfoBuilder;
import com.nd.android.coresdk.common.orm.frame.sqlite.WhereBuilder;
import com.nd.android.coresdk.common.orm.frame.table.Column;
import com.nd.android.coresdk.common.orm.frame.table.Id;
import com.nd.android.coresdk.common.orm.frame.table.Table;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A small object store over one SQLite file. Entities are described by the annotations of
 * orm.frame.annotation; each operation may name the table (one entity kept in several tables),
 * an empty or null name meaning the entity's own table, which is created on first use.
 * <p>
 * One handle is kept per file name until it is closed, so create returns the open handle again.
 * With transactions allowed, writes of several rows run in one transaction.
 */
public class DbUtils {

    private static final Map<String, DbUtils> sDaoMap = new HashMap<>();

    private final String mDbName;
    private final SQLiteDatabase mDatabase;
    private boolean mAllowTransaction = false;
    private final ReentrantLock mWriteLock = new ReentrantLock();

    /**
     * Told once when the file is opened with a newer version than it was written with; without a
     * listener the old tables are dropped.
     */
    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    private DbUtils(String dbName, SQLiteDatabase database) {
        mDbName = dbName;
        mDatabase = database;
    }

    public static DbUtils create(Context context, String dbName) {
        return create(context, dbName, 1, null);
    }

    public static DbUtils create(Context context, String dbName, int dbVersion, DbUpgradeListener listener) {
        return getInstance(context, dbName, dbVersion, listener, false, null);
    }

    public static DbUtils createWAL(Context context, String dbName, int dbVersion, DbUpgradeListener listener) {
        return getInstance(context, dbName, dbVersion, listener, true, null);
    }

    /**
     * Opens the file in write-ahead-log mode. When it can not be opened, errorHandler is told
     * (it may delete the file) and the open is tried once more; null when that fails too.
     */
    public static DbUtils createWAL(Context context, String dbName, int dbVersion, DbUpgradeListener listener,
                                    IMDbErrorHandler errorHandler) {
        return getInstance(context, dbName, dbVersion, listener, true, errorHandler);
    }

    private static synchronized DbUtils getInstance(Context context, String dbName, int dbVersion,
                                                    DbUpgradeListener listener, boolean wal,
                                                    IMDbErrorHandler errorHandler) {
        DbUtils dao = sDaoMap.get(dbName);
        if (dao != null && dao.mDatabase.isOpen()) {
            return dao;
        }
        SQLiteDatabase database = open(context, dbName, wal, errorHandler);
        if (database == null && errorHandler != null) {
            database = open(context, dbName, wal, null);
        }
        if (database == null) {
            return null;
        }
        dao = new DbUtils(dbName, database);
        sDaoMap.put(dbName, dao);
        int oldVersion = database.getVersion();
        if (oldVersion != dbVersion) {
            if (oldVersion != 0) {
                if (listener != null) {
                    listener.onUpgrade(dao, oldVersion, dbVersion);
                } else {
                    try {
                        dao.dropDb();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }
            database.setVersion(dbVersion);
        }
        return dao;
    }

    private static SQLiteDatabase open(Context context, String dbName, boolean wal, IMDbErrorHandler errorHandler) {
        File dbFile = context.getDatabasePath(dbName);
        try {
            File dir = dbFile.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            int flags = SQLiteDatabase.CREATE_IF_NECESSARY;
            if (wal) {
                flags |= SQLiteDatabase.ENABLE_WRITE_AHEAD_LOGGING;
            }
            return SQLiteDatabase.openDatabase(dbFile.getPath(), null, flags, errorHandler);
        } catch (Exception e) {
            if (errorHandler != null) {
                errorHandler.onException(e, dbFile.getPath());
            } else {
                e.printStackTrace();
            }
            return null;
        }
    }

    public SQLiteDatabase getDatabase() {
        return mDatabase;
    }

    public String getDbName() {
        return mDbName;
    }

    /**
     * Set once, right after create: a write begun under one setting must end under the same.
     */
    public DbUtils configAllowTransaction(boolean allowTransaction) {
        mAllowTransaction = allowTransaction;
        return this;
    }

    /**
     * Closes the file; the next create of the same name opens it again.
     */
    public void close() {
        synchronized (DbUtils.class) {
            if (sDaoMap.get(mDbName) == this) {
                sDaoMap.remove(mDbName);
            }
        }
        Table.remove(this);
        if (mDatabase.isOpen()) {
            mDatabase.close();
        }
    }

    // ---------------------------------------------------------------- tables

    public boolean tableIsExist(Class<?> entityType) throws DbException {
        return tableIsExist(entityType, null);
    }

    public boolean tableIsExist(Class<?> entityType, String tableName) throws DbException {
        Table table = Table.get(this, entityType, tableName);
        if (table.isCheckedDatabase()) {
            return true;
        }
        Cursor cursor = execQuery("SELECT COUNT(*) AS c FROM sqlite_master WHERE type='table' AND name=?",
                new String[]{table.tableName});
        try {
            if (cursor != null && cursor.moveToNext() && cursor.getInt(0) > 0) {
                table.setCheckedDatabase(true);
                return true;
            }
        } finally {
            closeQuietly(cursor);
        }
        return false;
    }

    public void createTableIfNotExist(Class<?> entityType) throws DbException {
        createTableIfNotExist(entityType, null, true);
    }

    public void createTableIfNotExist(Class<?> entityType, String tableName) throws DbException {
        createTableIfNotExist(entityType, tableName, true);
    }

    /**
     * With useCache false the file is asked again whether the table is there (for instance while
     * an upgrade renames and drops tables).
     */
    public void createTableIfNotExist(Class<?> entityType, String tableName, boolean useCache) throws DbException {
        Table table = Table.get(this, entityType, tableName);
        if (!useCache) {
            table.setCheckedDatabase(false);
        }
        if (!tableIsExist(entityType, tableName)) {
            execNonQuery(SqlInfoBuilder.buildCreateTableSqlInfo(table));
            if (!TextUtils.isEmpty(table.execAfterTableCreated)) {
                // the statements name the table as %s (a table may be made under another name) and stand one after
                // another; the database runs one statement a call
                for (String sql : table.execAfterTableCreated.replace("%s", table.tableName).split(";")) {
                    if (!TextUtils.isEmpty(sql.trim())) {
                        execNonQuery(sql);
                    }
                }
            }
            table.setCheckedDatabase(true);
        }
    }

    public void dropTable(Class<?> entityType) throws DbException {
        dropTable(entityType, null);
    }

    public void dropTable(Class<?> entityType, String tableName) throws DbException {
        Table table = Table.get(this, entityType, tableName);
        execNonQuery("DROP TABLE IF EXISTS \"" + table.tableName + "\"");
        table.setCheckedDatabase(false);
        Table.remove(this, table.tableName);
    }

    /**
     * Drops every table of the file.
     */
    public void dropDb() throws DbException {
        Cursor cursor = execQuery("SELECT name FROM sqlite_master WHERE type='table' AND name<>'sqlite_sequence'");
        List<String> names = new ArrayList<>();
        try {
            while (cursor != null && cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        } finally {
            closeQuietly(cursor);
        }
        for (String name : names) {
            execNonQuery("DROP TABLE IF EXISTS \"" + name + "\"");
        }
        Table.remove(this);
    }

    // ---------------------------------------------------------------- writes

    public void save(Object entity) throws DbException {
        save(entity, null);
    }

    public void save(Object entity, String tableName) throws DbException {
        try {
            beginTransaction();
            saveWithoutTransaction(entity, tableName);
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    public void saveAll(List<?> entities) throws DbException {
        saveAll(entities, null);
    }

    public void saveAll(List<?> entities, String tableName) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        try {
            beginTransaction();
            for (Object entity : entities) {
                saveWithoutTransaction(entity, tableName);
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    /**
     * Inserts the entity; an auto-increment key gets the row id SQLite gave it.
     */
    public boolean saveBindingId(Object entity) throws DbException {
        try {
            beginTransaction();
            saveWithoutTransaction(entity, null);
            setTransactionSuccessful();
            return true;
        } finally {
            endTransaction();
        }
    }

    public void saveOrUpdate(Object entity) throws DbException {
        saveOrUpdate(entity, null);
    }

    public void saveOrUpdate(Object entity, String tableName) throws DbException {
        try {
            beginTransaction();
            saveOrUpdateWithoutTransaction(entity, tableName);
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    public void saveOrUpdateWithNoTransaction(Object entity, String tableName) throws DbException {
        saveOrUpdateWithoutTransaction(entity, tableName);
    }

    public void saveOrUpdateAll(List<?> entities) throws DbException {
        saveOrUpdateAll(entities, null);
    }

    public void saveOrUpdateAll(List<?> entities, String tableName) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        try {
            beginTransaction();
            for (Object entity : entities) {
                saveOrUpdateWithoutTransaction(entity, tableName);
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    public void replace(Object entity) throws DbException {
        replace(entity, null);
    }

    public void replace(Object entity, String tableName) throws DbException {
        try {
            beginTransaction();
            replaceWithoutTransaction(entity, tableName);
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    public void replaceAll(List<?> entities) throws DbException {
        replaceAll(entities, null);
    }

    public void replaceAll(List<?> entities, String tableName) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        try {
            beginTransaction();
            for (Object entity : entities) {
                replaceWithoutTransaction(entity, tableName);
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    /**
     * Empties the entity's table and writes the given rows, in one transaction.
     */
    public void deleteAndInsert(Class<?> entityType, List<?> entities) throws DbException {
        try {
            beginTransaction();
            createTableIfNotExist(entityType);
            execNonQuery(SqlInfoBuilder.buildDeleteSqlInfo(Table.get(this, entityType), (WhereBuilder) null));
            if (entities != null) {
                for (Object entity : entities) {
                    replaceWithoutTransaction(entity, null);
                }
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    /**
     * Updates the row with the entity's key: the given columns only, or all of them.
     */
    public void update(Object entity, String... updateColumnNames) throws DbException {
        if (!tableIsExist(entity.getClass())) {
            return;
        }
        try {
            beginTransaction();
            execNonQuery(SqlInfoBuilder.buildUpdateSqlInfo(Table.get(this, entity.getClass()), entity, updateColumnNames));
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    public void update(Object entity, WhereBuilder whereBuilder, String... updateColumnNames) throws DbException {
        updateInTable(entity, null, whereBuilder, updateColumnNames);
    }

    public void update(Object entity, String tableName, WhereBuilder whereBuilder, String... updateColumnNames) throws DbException {
        updateInTable(entity, tableName, whereBuilder, updateColumnNames);
    }

    private void updateInTable(Object entity, String tableName, WhereBuilder whereBuilder, String... updateColumnNames) throws DbException {
        if (!tableIsExist(entity.getClass(), tableName)) {
            return;
        }
        try {
            beginTransaction();
            execNonQuery(SqlInfoBuilder.buildUpdateSqlInfo(Table.get(this, entity.getClass(), tableName), entity,
                    whereBuilder, updateColumnNames));
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    public void delete(Object entity) throws DbException {
        delete(entity, (String) null);
    }

    public void delete(Object entity, String tableName) throws DbException {
        if (!tableIsExist(entity.getClass(), tableName)) {
            return;
        }
        try {
            beginTransaction();
            execNonQuery(SqlInfoBuilder.buildDeleteSqlInfo(Table.get(this, entity.getClass(), tableName), entity));
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        delete(entityType, whereBuilder, null);
    }

    /**
     * Deletes the rows matching whereBuilder; a null condition empties the table.
     */
    public void delete(Class<?> entityType, WhereBuilder whereBuilder, String tableName) throws DbException {
        if (!tableIsExist(entityType, tableName)) {
            return;
        }
        try {
            beginTransaction();
            execNonQuery(SqlInfoBuilder.buildDeleteSqlInfo(Table.get(this, entityType, tableName), whereBuilder));
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    public void deleteById(Class<?> entityType, Object idValue) throws DbException {
        deleteById(entityType, idValue, null);
    }

    public void deleteById(Class<?> entityType, Object idValue, String tableName) throws DbException {
        delete(entityType, WhereBuilder.b(Table.get(this, entityType, tableName).id.getColumnName(), "=", idValue),
                tableName);
    }

    public void deleteAll(List<?> entities) throws DbException {
        deleteAll(entities, null);
    }

    public void deleteAll(List<?> entities, String tableName) throws DbException {
        if (entities == null || entities.isEmpty() || !tableIsExist(entities.get(0).getClass(), tableName)) {
            return;
        }
        try {
            beginTransaction();
            for (Object entity : entities) {
                execNonQuery(SqlInfoBuilder.buildDeleteSqlInfo(Table.get(this, entity.getClass(), tableName), entity));
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        delete(entityType, null, null);
    }

    // ---------------------------------------------------------------- reads

    public <T> T findById(Class<T> entityType, Object idValue) throws DbException {
        return findById(entityType, null, idValue);
    }

    public <T> T findById(Class<T> entityType, String tableName, Object idValue) throws DbException {
        if (!tableIsExist(entityType, tableName)) {
            return null;
        }
        Table table = Table.get(this, entityType, tableName);
        Selector selector = Selector.from(entityType, table.tableName).where(table.id.getColumnName(), "=", idValue).limit(1);
        return findFirst(selector, tableName);
    }

    public <T> T findFirst(Selector selector) throws DbException {
        return findFirst(selector, selector.getTableName());
    }

    @SuppressWarnings("unchecked")
    public <T> T findFirst(Selector selector, String tableName) throws DbException {
        List<T> result = findAll(selector.limit(1), tableName);
        return result.isEmpty() ? null : result.get(0);
    }

    public <T> T findFirst(Class<T> entityType) throws DbException {
        return findFirst(Selector.from(entityType));
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    public <T> List<T> findAll(Class<T> entityType, String tableName) throws DbException {
        return findAll(Selector.from(entityType, tableName), tableName);
    }

    public <T> List<T> findAll(Selector selector) throws DbException {
        return findAll(selector, selector.getTableName());
    }

    /**
     * The rows the selector matches, read into new entities; an absent table gives an empty list.
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector, String tableName) throws DbException {
        Class<?> entityType = selector.getEntityType();
        if (!TextUtils.isEmpty(tableName)) {
            selector.setTableName(tableName);
        }
        List<T> result = new ArrayList<>();
        if (!tableIsExist(entityType, tableName)) {
            return result;
        }
        Table table = Table.get(this, entityType, tableName);
        Cursor cursor = execQuery(selector.toString());
        try {
            while (cursor != null && cursor.moveToNext()) {
                result.add((T) readEntity(table, cursor));
            }
        } finally {
            closeQuietly(cursor);
        }
        return result;
    }

    public long count(Class<?> entityType) throws DbException {
        return count(Selector.from(entityType), null);
    }

    public long count(Class<?> entityType, String tableName) throws DbException {
        return count(Selector.from(entityType), tableName);
    }

    public long count(Selector selector) throws DbException {
        return count(selector, selector.getTableName());
    }

    /**
     * Rows matching the selector's condition (its limit and order are ignored); 0 when the table
     * is absent.
     */
    public long count(Selector selector, String tableName) throws DbException {
        Class<?> entityType = selector.getEntityType();
        if (!tableIsExist(entityType, tableName)) {
            return 0;
        }
        Table table = Table.get(this, entityType, TextUtils.isEmpty(tableName) ? selector.getTableName() : tableName);
        Cursor cursor = execQuery("SELECT COUNT(*) FROM \"" + table.tableName + "\"" + selector.getWhereSql());
        try {
            if (cursor != null && cursor.moveToNext()) {
                return cursor.getLong(0);
            }
        } finally {
            closeQuietly(cursor);
        }
        return 0;
    }

    // ---------------------------------------------------------------- raw SQL

    public void execNonQuery(SqlInfo sqlInfo) throws DbException {
        try {
            if (sqlInfo.getBindArgs() != null) {
                mDatabase.execSQL(sqlInfo.getSql(), sqlInfo.getBindArgs());
            } else {
                mDatabase.execSQL(sqlInfo.getSql());
            }
        } catch (Throwable e) {
            throw new DbException(e);
        }
    }

    public void execNonQuery(String sql) throws DbException {
        try {
            mDatabase.execSQL(sql);
        } catch (Throwable e) {
            throw new DbException(e);
        }
    }

    public void execNonQuery(String sql, Object[] bindArgs) throws DbException {
        try {
            if (bindArgs == null) {
                mDatabase.execSQL(sql);
            } else {
                mDatabase.execSQL(sql, bindArgs);
            }
        } catch (Throwable e) {
            throw new DbException(e);
        }
    }

    public Cursor execQuery(SqlInfo sqlInfo) throws DbException {
        return execQuery(sqlInfo.getSql(), sqlInfo.getBindArgsAsStrArray());
    }

    public Cursor execQuery(String sql) throws DbException {
        return execQuery(sql, null);
    }

    public Cursor execQuery(String sql, String[] selectionArgs) throws DbException {
        try {
            return mDatabase.rawQuery(sql, selectionArgs);
        } catch (Throwable e) {
            throw new DbException(e);
        }
    }

    // ---------------------------------------------------------------- inner

    private void saveWithoutTransaction(Object entity, String tableName) throws DbException {
        createTableIfNotExist(entity.getClass(), tableName);
        Table table = Table.get(this, entity.getClass(), tableName);
        insert(table, entity, SqlInfoBuilder.buildInsertSqlInfo(table, entity));
    }

    private void replaceWithoutTransaction(Object entity, String tableName) throws DbException {
        createTableIfNotExist(entity.getClass(), tableName);
        Table table = Table.get(this, entity.getClass(), tableName);
        insert(table, entity, SqlInfoBuilder.buildReplaceSqlInfo(table, entity));
    }

    /**
     * An auto-increment key without a value is inserted; otherwise the row is replaced.
     */
    private void saveOrUpdateWithoutTransaction(Object entity, String tableName) throws DbException {
        createTableIfNotExist(entity.getClass(), tableName);
        Table table = Table.get(this, entity.getClass(), tableName);
        Id id = table.id;
        if (id.isAutoIncrement() && id.getColumnValue(entity) == null) {
            insert(table, entity, SqlInfoBuilder.buildInsertSqlInfo(table, entity));
        } else {
            insert(table, entity, SqlInfoBuilder.buildReplaceSqlInfo(table, entity));
        }
    }

    private void insert(Table table, Object entity, SqlInfo sqlInfo) throws DbException {
        SQLiteStatement statement = null;
        try {
            statement = mDatabase.compileStatement(sqlInfo.getSql());
            Object[] args = sqlInfo.getBindArgs();
            if (args != null) {
                for (int i = 0; i < args.length; i++) {
                    bind(statement, i + 1, args[i]);
                }
            }
            long rowId = statement.executeInsert();
            if (rowId == -1) {
                throw new DbException("insert into " + table.tableName + " failed");
            }
            if (table.id.isAutoIncrement() && table.id.getColumnValue(entity) == null) {
                table.id.setAutoIncrementId(entity, rowId);
            }
        } catch (DbException e) {
            throw e;
        } catch (Throwable e) {
            throw new DbException(e);
        } finally {
            if (statement != null) {
                statement.close();
            }
        }
    }

    private static void bind(SQLiteStatement statement, int index, Object value) {
        if (value == null) {
            statement.bindNull(index);
        } else if (value instanceof byte[]) {
            statement.bindBlob(index, (byte[]) value);
        } else if (value instanceof Double || value instanceof Float) {
            statement.bindDouble(index, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            statement.bindLong(index, ((Number) value).longValue());
        } else {
            statement.bindString(index, value.toString());
        }
    }

    private Object readEntity(Table table, Cursor cursor) throws DbException {
        try {
            java.lang.reflect.Constructor<?> constructor = table.entityType.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object entity = constructor.newInstance();
            Id id = table.id;
            id.setValue2Entity(entity, table.tableName, cursor, cursor.getColumnIndex(id.getColumnName()));
            for (Column column : table.columnMap.values()) {
                int index = cursor.getColumnIndex(column.getColumnName());
                if (index >= 0) {
                    column.setValue2Entity(entity, table.tableName, cursor, index);
                }
            }
            return entity;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private void beginTransaction() {
        if (mAllowTransaction) {
            mDatabase.beginTransaction();
        } else {
            mWriteLock.lock();
        }
    }

    private void setTransactionSuccessful() {
        if (mAllowTransaction) {
            mDatabase.setTransactionSuccessful();
        }
    }

    private void endTransaction() {
        if (mAllowTransaction) {
            mDatabase.endTransaction();
        } else {
            mWriteLock.unlock();
        }
    }

    private static void closeQuietly(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }
}
