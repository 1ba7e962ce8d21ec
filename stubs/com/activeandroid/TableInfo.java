package com.activeandroid;

/**
 * Stand-in for the ActiveAndroid fork's table description (not served by any registry): a model
 * class maps to the table named after its simple name.
 */
public class TableInfo {

    private final Class<? extends Model> mType;
    private final String mTableName;

    public TableInfo(Class<? extends Model> type) {
        mType = type;
        mTableName = type.getSimpleName();
    }

    public Class<? extends Model> getType() {
        return mType;
    }

    public String getTableName() {
        return mTableName;
    }

    public String getIdName() {
        return "Id";
    }
}
