/*
 * Row of the "node_user" table linking a user to a node, also used as a Jackson target for the
 * node fields of that link. The row key is a generated id, so several rows may share a user, node
 * or org; user id and org id have no JSON mapping and must be set by the caller before the row is
 * saved.
 */
package com.nd.social3.org.internal.data;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nd.social3.org.internal.utils.Util;

import java.io.IOException;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "node_user")
public class DbBeanNodeUser {

    public DbBeanNodeUser() {
    }

    /**
     * Generated by the database on insert; it is not part of the JSON.
     */
    @DatabaseField(columnName = "dbId", generatedId = true)
    private long id;

    /**
     * Indexed but not unique, so one user can appear on many rows; not read from JSON.
     */
    @DatabaseField(columnName = "user_id", index = true)
    private long mUid;

    /**
     * Keeps this default when the JSON has no "user_seq".
     */
    @JsonProperty("user_seq")
    @DatabaseField(columnName = "user_seq")
    private int mUserSeq = 100000;

    @JsonProperty("node_id")
    @DatabaseField(columnName = "node_id", index = true)
    private long mNodeId;

    @JsonProperty("node_name")
    @DatabaseField(columnName = "node_name")
    private String mNodeName;

    @JsonProperty("node_type")
    @DatabaseField(columnName = "node_type")
    private String mNodeType;

    /**
     * Bound from JSON and stored, but this class offers no accessor for it.
     */
    @JsonProperty("is_org")
    @DatabaseField(columnName = "is_org")
    private boolean isOrg;

    /**
     * Indexed and stored but with no JSON mapping, so it stays 0 unless setOrgId is called.
     */
    @DatabaseField(columnName = "org_id", index = true)
    private long mOrgId;

    public long getOrgId() {
        return mOrgId;
    }

    public void setOrgId(long orgId) {
        mOrgId = orgId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public long getUid() {
        return mUid;
    }

    public void setUid(long uid) {
        mUid = uid;
    }

    public long getNodeId() {
        return mNodeId;
    }

    public void setNodeId(long nodeId) {
        mNodeId = nodeId;
    }

    /**
     * Returns the default Object text when Util.obj2json throws IOException.
     */
    @Override
    public String toString() {
        try {
            return Util.obj2json(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return super.toString();
    }

}
