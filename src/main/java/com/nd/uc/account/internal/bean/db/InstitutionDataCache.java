/*
 * Maps one row of the ORMLite table "cache": a long primary key, an int type tag, a creation
 * timestamp and an Entity<Long> payload. ORMLite builds rows through the empty constructor and
 * fills the fields by reflection, while code that saves a row uses the four-argument constructor.
 */
package com.nd.uc.account.internal.bean.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.types.SerializableType;
import com.j256.ormlite.table.DatabaseTable;
import com.nd.uc.account.internal.bean.entity.Entity;

@DatabaseTable(tableName = "cache")
public class InstitutionDataCache {

    @DatabaseField(columnName = "id", id = true)
    private long mId;
    @DatabaseField(columnName = "type")
    private int mType;
    @DatabaseField(columnName = "create_time")
    private long mCreateTime;
    /**
     * Persisted through Java serialization by SerializableType, so the stored Entity object must
     * be serializable. It has no setter, so only the constructor or ORMLite sets it.
     */
    @DatabaseField(columnName = "cache", persisterClass = SerializableType.class)
    private Entity<Long> mCache;

    public InstitutionDataCache(long id, int mType, long mCreateTime, Entity<Long> mCache) {
        this.mId = id;
        this.mType = mType;
        this.mCreateTime = mCreateTime;
        this.mCache = mCache;
    }

    // use by ormlite
    public InstitutionDataCache() {

    }

    public long getId() {
        return mId;
    }

    public void setId(long mId) {
        this.mId = mId;
    }

    public int getType() {
        return mType;
    }

    public void setType(int mType) {
        this.mType = mType;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(long mCreateTime) {
        this.mCreateTime = mCreateTime;
    }

    public Entity<Long> getCache() {
        return mCache;
    }

}
