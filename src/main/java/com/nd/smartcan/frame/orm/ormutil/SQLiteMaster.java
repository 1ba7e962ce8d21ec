package com.nd.smartcan.frame.orm.ormutil;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * sqlite 的系统表 sqlite_master，记录库中的表、索引及其建表语句，只读
 */
@DatabaseTable(tableName = "sqlite_master")
public class SQLiteMaster {
    public static final String TYPE_TABLE = "table";

    @DatabaseField(columnName = "type")
    private String type;

    @DatabaseField(columnName = "name")
    private String name;

    @DatabaseField(columnName = "tbl_name")
    private String tblName;

    @DatabaseField(columnName = "sql")
    private String sql;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getTblName() {
        return tblName;
    }

    public String getSql() {
        return sql;
    }
}
