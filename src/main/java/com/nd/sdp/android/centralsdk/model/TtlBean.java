/*
 * OrmLite row for the table config_central_ttl_with_version, storing a TTL together with the
 * component id, open-way string and version it was saved under.
 */
package com.nd.sdp.android.centralsdk.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = TtlBean.TABLE_NAME)
public class TtlBean {
    public static final String TABLE_NAME = "config_central_ttl_with_version";

    /**
     * Primary key is set by the caller through setId, not generated, so two beans with the same id
     * refer to the same row.
     */
    @DatabaseField(id = true)
    String id;
    @DatabaseField
    String componentId;
    @DatabaseField
    String openWay;
    /**
     * Stored as a long, while version here and the ttl in the merge reply are ints.
     */
    @DatabaseField
    long ttl;
    @DatabaseField
    int version;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getTtl() {
        return ttl;
    }

    public void setTtl(long ttl) {
        this.ttl = ttl;
    }

    public String getOpenWay() {
        return openWay;
    }

    public void setOpenWay(String openWay) {
        this.openWay = openWay;
    }

    public String getComponentId() {
        return componentId;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
