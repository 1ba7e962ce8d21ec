package com.nd.android.coresdk.common.orm.frame.table;

import android.text.TextUtils;

import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.android.coresdk.common.orm.frame.annotation.Transient;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The table an entity class is stored in: its name, key and columns, in declaration order from
 * the topmost superclass down. The same class may be stored under several table names (one per
 * conversation, for instance), so a description is kept per database, class and table name.
 */
public class Table {
    private static final Map<String, Table> sTableMap = new HashMap<>();

    public final String tableName;
    public final String execAfterTableCreated;
    public final Id id;
    public final Class<?> entityType;
    public final LinkedHashMap<String, Column> columnMap = new LinkedHashMap<>();
    public final HashMap<String, Finder> finderMap = new HashMap<>();

    private boolean mCheckedDatabase;

    private Table(Class<?> entityType, String tableName) {
        this.entityType = entityType;
        this.tableName = TextUtils.isEmpty(tableName) ? getDefaultTableName(entityType) : tableName;
        com.nd.android.coresdk.common.orm.frame.annotation.Table annotation =
                entityType.getAnnotation(com.nd.android.coresdk.common.orm.frame.annotation.Table.class);
        execAfterTableCreated = annotation != null ? annotation.execAfterTableCreated() : "";

        List<Field> fields = new ArrayList<>();
        collectFields(entityType, fields);
        Id key = null;
        Field fallbackKey = null;
        for (Field field : fields) {
            if (field.isAnnotationPresent(com.nd.android.coresdk.common.orm.frame.annotation.Id.class)) {
                key = new Id(field, getColumnName(field));
            } else if (fallbackKey == null && ("id".equals(field.getName()) || "_id".equals(field.getName()))) {
                fallbackKey = field;
            }
        }
        if (key == null && fallbackKey != null) {
            key = new Id(fallbackKey, getColumnName(fallbackKey));
        }
        if (key == null) {
            throw new IllegalArgumentException("the class[" + entityType + "]'s id field not found");
        }
        id = key;
        for (Field field : fields) {
            if (field.equals(id.getColumnField()) || !ColumnConverter.isSupported(field.getType())) {
                continue;
            }
            com.nd.android.coresdk.common.orm.frame.annotation.Column column =
                    field.getAnnotation(com.nd.android.coresdk.common.orm.frame.annotation.Column.class);
            Column c = new Column(field, getColumnName(field), column != null ? column.defaultValue() : "");
            if (!columnMap.containsKey(c.getColumnName())) {
                columnMap.put(c.getColumnName(), c);
            }
        }
    }

    public static Table get(Class<?> entityType) {
        return get(null, entityType, null);
    }

    public static Table get(DbUtils db, Class<?> entityType) {
        return get(db, entityType, null);
    }

    /**
     * The description of entityType stored as tableName (the class's own table when empty) in db.
     */
    public static synchronized Table get(DbUtils db, Class<?> entityType, String tableName) {
        String name = TextUtils.isEmpty(tableName) ? getDefaultTableName(entityType) : tableName;
        String key = (db == null ? "" : db.getDbName()) + "#" + entityType.getName() + "#" + name;
        Table table = sTableMap.get(key);
        if (table == null) {
            table = new Table(entityType, name);
            sTableMap.put(key, table);
        }
        return table;
    }

    /**
     * Forgets every table of db, for instance after the file was closed or its tables dropped.
     */
    public static synchronized void remove(DbUtils db) {
        String prefix = db.getDbName() + "#";
        for (String key : new ArrayList<>(sTableMap.keySet())) {
            if (key.startsWith(prefix)) {
                sTableMap.remove(key);
            }
        }
    }

    public static synchronized void remove(DbUtils db, String tableName) {
        String prefix = db.getDbName() + "#";
        String suffix = "#" + tableName;
        for (String key : new ArrayList<>(sTableMap.keySet())) {
            if (key.startsWith(prefix) && key.endsWith(suffix)) {
                sTableMap.remove(key);
            }
        }
    }

    /**
     * Forgets the description of entityType as tableName in db (the table itself stays).
     */
    public static synchronized void remove(DbUtils db, Class<?> entityType, String tableName) {
        String name = TextUtils.isEmpty(tableName) ? getDefaultTableName(entityType) : tableName;
        sTableMap.remove(db.getDbName() + "#" + entityType.getName() + "#" + name);
    }

    public boolean isCheckedDatabase() {
        return mCheckedDatabase;
    }

    public void setCheckedDatabase(boolean checkedDatabase) {
        mCheckedDatabase = checkedDatabase;
    }

    public static String getDefaultTableName(Class<?> entityType) {
        com.nd.android.coresdk.common.orm.frame.annotation.Table annotation =
                entityType.getAnnotation(com.nd.android.coresdk.common.orm.frame.annotation.Table.class);
        if (annotation == null || TextUtils.isEmpty(annotation.name())) {
            return entityType.getName().replace('.', '_');
        }
        return annotation.name();
    }

    private static String getColumnName(Field field) {
        com.nd.android.coresdk.common.orm.frame.annotation.Id id =
                field.getAnnotation(com.nd.android.coresdk.common.orm.frame.annotation.Id.class);
        if (id != null && !TextUtils.isEmpty(id.column())) {
            return id.column();
        }
        com.nd.android.coresdk.common.orm.frame.annotation.Column column =
                field.getAnnotation(com.nd.android.coresdk.common.orm.frame.annotation.Column.class);
        if (column != null && !TextUtils.isEmpty(column.column())) {
            return column.column();
        }
        return field.getName();
    }

    private static void collectFields(Class<?> type, List<Field> fields) {
        if (type == null || type == Object.class) {
            return;
        }
        collectFields(type.getSuperclass(), fields);
        for (Field field : type.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || field.isAnnotationPresent(Transient.class) || field.isSynthetic()) {
                continue;
            }
            fields.add(field);
        }
    }
}
