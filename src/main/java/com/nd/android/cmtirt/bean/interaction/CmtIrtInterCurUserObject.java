/*
 * Describes one object the current user has interacted with, read from JSON as an object id, an
 * object type, last_time and owner_irt_num. Each @DatabaseField names its column explicitly with
 * the same text as the JSON key, so the stored columns match the wire names rather than the Java
 * field names.
 */
package com.nd.android.cmtirt.bean.interaction;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;

public class CmtIrtInterCurUserObject extends CmtIrtBaseType {

    private static final long serialVersionUID = -7008514058805874118L;

    @JsonProperty("object_id")
    @DatabaseField(columnName = "object_id")
    private String objectId;

    @JsonProperty("object_type")
    @DatabaseField(columnName = "object_type")
    private String objectType;

    /**
     * lastTime is a plain long; no unit or conversion is applied here.
     */
    @JsonProperty("last_time")
    @DatabaseField(columnName = "last_time")
    private long lastTime;

    @JsonProperty("owner_irt_num")
    @DatabaseField(columnName = "owner_irt_num")
    private int ownerIrtNum;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public int getOwnerIrtNum() {
        return ownerIrtNum;
    }

    public void setOwnerIrtNum(int ownerIrtNum) {
        this.ownerIrtNum = ownerIrtNum;
    }
    

}
