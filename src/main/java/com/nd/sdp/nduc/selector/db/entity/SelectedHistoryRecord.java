/*
 * ORMLite entity for one row of the selected_history table, holding a primary-key id, a string
 * payload, an integer type tag and an update time. It is a plain bean whose getters and setters
 * map one-to-one onto the four annotated columns, and it implements Serializable so whole records
 * can go through Java serialization.
 */
package com.nd.sdp.nduc.selector.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "selected_history")
public class SelectedHistoryRecord implements Serializable {


    /**
     * id = true makes selected_id the table's primary key, so each id value names at most one row.
     */
    @DatabaseField(id = true, columnName = "selected_id")
    private long mSelectedId;

    @DatabaseField(columnName = "selected_data")
    private String mSelectedData;

    /**
     * The column is named selected_type while the field and accessors say SelectType, so queries
     * must use the column name.
     */
    @DatabaseField(columnName = "selected_type")
    private int mSelectType;

    @DatabaseField(columnName = "update_time")
    private long mUpdateTime;


    /***
     * 具体数据在 selected data 中
     */
    public long getSelectedId() {
        return mSelectedId;
    }

    public void setSelectedId(long selectedId) {
        this.mSelectedId = selectedId;
    }


    /***
     * 保存 被选中的 Org、Node、User
     */
    public String getSelectedData() {
        return mSelectedData;
    }

    public void setSelectedData(String selectedData) {
        this.mSelectedData = selectedData;
    }


    /***
     * 指定 被选中的 Org、Node、User
     * 指定 getSelectedData()
     */
    public int getSelectType() {
        return mSelectType;
    }

    public void setSelectType(int selectType) {
        this.mSelectType = selectType;
    }


    public long getUpdateTime() {
        return mUpdateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.mUpdateTime = updateTime;
    }
}
