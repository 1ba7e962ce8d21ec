package com.nd.smartcan.frame.orm.ormutil;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.db.DatabaseType;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.TableUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 实体表的创建和升级：表不存在时按实体建表，存在时为实体新增的字段补上列(不删除旧列)
 */
public final class DatabaseTableUtils {
    private static final String TAG = "DatabaseTableUtils";

    private DatabaseTableUtils() {
    }

    public static <T> void upgradeTable(SQLiteDatabase db, ConnectionSource connectionSource, Class<T> clazz)
            throws SQLException {
        DatabaseType databaseType = connectionSource.getDatabaseType();
        DatabaseTableConfig<T> tableConfig = DatabaseTableConfig.fromClass(connectionSource, clazz);
        String tableName = tableConfig.getTableName();
        Set<String> columns = getColumns(db, tableName);
        if (columns.isEmpty()) {
            TableUtils.createTableIfNotExists(connectionSource, tableConfig);
            return;
        }
        for (FieldType fieldType : tableConfig.getFieldTypes(databaseType)) {
            if (fieldType.isForeignCollection() || columns.contains(fieldType.getColumnName())) {
                continue;
            }
            StringBuilder sb = new StringBuilder("ALTER TABLE ");
            databaseType.appendEscapedEntityName(sb, tableName);
            sb.append(" ADD COLUMN ");
            List<String> additionalArgs = new ArrayList<>();
            List<String> statementsBefore = new ArrayList<>();
            List<String> statementsAfter = new ArrayList<>();
            List<String> queriesAfter = new ArrayList<>();
            databaseType.appendColumnArg(tableName, sb, fieldType, additionalArgs, statementsBefore, statementsAfter,
                    queriesAfter);
            Logger.i(TAG, sb.toString());
            db.execSQL(sb.toString());
        }
    }

    /**
     * @return 表的列名，表不存在时为空
     */
    private static Set<String> getColumns(SQLiteDatabase db, String tableName) {
        Set<String> columns = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(`" + tableName + "`)", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(nameIndex));
            }
        } finally {
            cursor.close();
        }
        return columns;
    }
}
