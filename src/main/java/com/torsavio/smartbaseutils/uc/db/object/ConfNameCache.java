package com.torsavio.smartbaseutils.uc.db.object;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 昵称cache Table：uid对应的名称
 */
@DatabaseTable(tableName = "ConfNameCache")
public class ConfNameCache {

    // uid
    @DatabaseField(id = true, columnName = "uid")
    private String uid;
    // name
    @DatabaseField(columnName = "name")
    private String name;

    /**
     * ORMLite needs a no-argument constructor to build rows it reads.
     */
    public ConfNameCache() {
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }
}
