/*
 * Maps a table that links a phone number to a user id and a call id, using ORMLite annotations.
 * The phone number column is the primary key, so each number holds at most one row. The
 * column-name constants let query code use the same names as the annotations.
 */
package com.torsavio.smartbaseutils.uc.db.object;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 电话号码cache Table 另附：如果新增字段请外部在新增的字段上添加DatabaseField注解
 */
@DatabaseTable(tableName = "ConfTelephoneCache")
public class ConfTelephoneCache {

    public static final String COLUMN_USER_NUM = "user_num";
    public static final String COLUMN_CALL_ID = "nd_call_id";
    // user_id
    @DatabaseField(columnName = "user_id")
    private String user_id;
    // user_num
    @DatabaseField(id = true, columnName = COLUMN_USER_NUM)
    private String user_num;
    // ndcallid
    @DatabaseField(columnName = COLUMN_CALL_ID)
    private String nd_call_id;

    /**
     * ORMLite needs a no-argument constructor so it can build objects from rows. The fields are
     * then filled from the table by reflection.
     */
    public ConfTelephoneCache() {
    }


    /**
     * The only way to set the fields from code, since the class has no setters.
     */
    public ConfTelephoneCache(String user_id, String user_num, String nd_call_id) {
        super();
        this.user_id = user_id;
        this.user_num = user_num;
        this.nd_call_id = nd_call_id;
    }

    public String getUserNum() {
        return user_num;
    }

    public String getUserId() {
        return user_id;
    }

    public String getNdCallId() {
        return nd_call_id;
    }

    /**
     * True only when the phone number is non-null and non-empty, which is the primary key column.
     */
    public boolean isVaild() {
        return (user_num != null && user_num.length() > 0)
                ;
    }

}
