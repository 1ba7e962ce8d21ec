package com.nd.android.coresdk.common.orm.repair.repairAction;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;
import com.nd.android.coresdk.common.orm.frame.sqlite.SqlInfoBuilder;
import com.nd.android.coresdk.common.orm.repair.RepairTools;
import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.common.tools.ErrorUtils;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

import java.util.ArrayList;
import java.util.List;

// 将整表的数据复制到新表中
public abstract class FullCopyAction implements ICopyAction {
    /**
     * Entity class whose Table annotation describes the table; it is checked only when the create
     * statement is built.
     */
    private Class mEntityType;
    /**
     * Query that reads the rows to copy; it starts as select * and is replaced by an explicit
     * column list once the structures match.
     */
    protected String mCopyDataSql;
    protected String mTableName;
    /**
     * Result of the last structure comparison made by copyData.
     */
    protected boolean mSameStructure;

    public FullCopyAction(Class entityType) {
        mEntityType = entityType;
    }

    /**
     * 添加索引相关的sql
     * @param sql
     */
    protected abstract void addIndexSql(List<String> sql);

    @Override
    public List<String> getSqlOnCreate() {
        List<String> sql = new ArrayList<>();
        // The create statement goes first so that the index statements the subclass appends run
        // against an existing table.
        sql.add(getCreateTableSql());
        addIndexSql(sql);
        return sql;
    }

    // 建表语句
    private String getCreateTableSql() {

        // An unannotated entity fails here with IllegalArgumentException before any SQL is
        // returned.
        if (!mEntityType.isAnnotationPresent(Table.class)) {
            throw new IllegalArgumentException(mEntityType.getSimpleName() + " must present com.nd.android.coresdk.common.orm.frame.annotation.Table annotation");
        }
        com.nd.android.coresdk.common.orm.frame.table.Table table = com.nd.android.coresdk.common.orm.frame.table.Table.get(mEntityType);
        mTableName = table.tableName;
        // Default query used if no structure comparison rewrites it.
        mCopyDataSql = "select * from " + mTableName;
        return SqlInfoBuilder.getCreateTableStringBuffer(table).toString();
    }


    /**
     * 将表的数据复制到新表中
     * @param src
     * @param dst
     * @return
     */
    @Override
    public boolean copyData(SQLiteDatabase src, SQLiteDatabase dst) {

        // On a mismatch nothing is copied; the table name is logged and uploaded with error code
        // 0, and the result is false.
        mSameStructure = isSameStructure(src, dst);
        if (!mSameStructure) {
            String message = "table structure not match " + mTableName;
            ChatLog.w("DB_REPAIR", message);
            ErrorUtils.uploadError("db repair", 0, message);
            return false;
        }
        try {
            // A source without this table counts as success: true is returned with no rows copied.
            if (IMDbUtils.isTableExist(src, mTableName)) {
                //全量拷贝数据
                RepairTools.copyData(src, dst, mCopyDataSql, mTableName);
            } else {
                ChatLog.d("DB_REPAIR", "copyData: not exist table " + mTableName);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }
        return false;
    }

    /**
     * 比较新旧表字段是否一致，一致时生成按字段拷贝的sql
     * @param src
     * @param dst
     */
    private boolean isSameStructure(SQLiteDatabase src, SQLiteDatabase dst) {

        // 获取旧表字段
        Cursor cursor = null;
        try {
            String pragmaSql = String.format("pragma table_info(%s)", mTableName);
            cursor = rawQuery(src, pragmaSql);
            List<String> srcCol = new ArrayList<>();
            // A null cursor from a failed query leaves the column list empty.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    srcCol.add(cursor.getString(cursor.getColumnIndex("name")));
                }
                // The first cursor is closed here because the variable is reused, so the finally
                // block only closes the second cursor.
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
            List<String> dstCol = new ArrayList<>();
            cursor = rawQuery(dst, pragmaSql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    dstCol.add(cursor.getString(cursor.getColumnIndex("name")));
                }
            }
            // Mutual containsAll compares the columns as sets and ignores order, so src [id, name]
            // and dst [name, id] match and give "select name,id from T" in the destination's
            // order.
            if (srcCol.containsAll(dstCol) && dstCol.containsAll(srcCol)) {
                StringBuilder copyDataSqlBuilder = new StringBuilder("select ");
                for (String s : dstCol) {
                    copyDataSqlBuilder.append(s).append(",");
                }
                // Drops the trailing comma left by the loop.
                copyDataSqlBuilder.delete(copyDataSqlBuilder.length()-1, copyDataSqlBuilder.length());
                copyDataSqlBuilder.append(" from ").append(mTableName);
                mCopyDataSql = copyDataSqlBuilder.toString();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        } finally {
            if (cursor != null) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }
        return false;
    }

    /**
     * Returns null instead of throwing when the query fails, so callers must check for null.
     */
    protected Cursor rawQuery(SQLiteDatabase db, String sql) {
        Cursor cursor = null;
        try {
            cursor = PlutoSqliteInstrumentation.rawQuery(db, sql, null);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }
        return cursor;
    }

}
