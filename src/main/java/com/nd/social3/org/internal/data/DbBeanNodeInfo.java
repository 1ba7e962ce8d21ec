/*
 * Node record that serves both as a Jackson target for server JSON and as an ORMLite row in the
 * "node" table keyed by node id. Some values come in JSON under one form and are stored in
 * another: the update time arrives as a Date but is stored as a long, and tag ids arrive as a list
 * but are stored as a string, with nothing in this class converting between them. A few fields
 * exist only on one side, such as the deletion flag and org info (JSON only) and the is-org flag
 * (database only).
 */
package com.nd.social3.org.internal.data;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nd.social3.org.internal.utils.Util;

import java.io.IOException;
import java.sql.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "node")
public class DbBeanNodeInfo {

    /**
     * Primary key of the table, so saving a record with an existing node id targets the same row.
     */
    @JsonProperty("node_id")
    @DatabaseField(columnName = "node_id", id = true, index = true)
    private long mNodeId;

    @JsonProperty("org_id")
    @DatabaseField(columnName = "org_id")
    private long mOrgId;

    @JsonProperty("node_name")
    @DatabaseField(columnName = "node_name")
    private String mNodeName;

    @JsonProperty("node_type")
    @DatabaseField(columnName = "node_type")
    private String mNodeType;

    @JsonProperty("node_name_py")
    @DatabaseField(columnName = "node_name_py")
    private String mNodeNamePy;

    @JsonProperty("node_name_pinyin")
    @DatabaseField(columnName = "node_name_pinyin")
    private String mNodeNamePinyin;

    @JsonProperty("user_amount")
    @DatabaseField(columnName = "user_amount")
    private int mUserAmount;

    /**
     * Stored form of the tag ids; JSON never fills it, so callers must set it via setTagIds before
     * saving if it is wanted.
     */
    @JsonIgnore
    @DatabaseField(columnName = "tag_ids")
    private String mTagIds;

    /**
     * Filled only from JSON and never written to the database; getUpdateTimeDate exposes it.
     */
    @JsonProperty("update_time")
    private Date mUpdateTimeDate;

    /**
     * Database copy of the update time, set only through the constructor or setUpdateTime; it
     * stays 0 after JSON binding unless a caller copies the value over.
     */
    @JsonIgnore
    @DatabaseField(columnName = "update_time")
    private long mUpdateTime;

    @JsonProperty("seq")
    @DatabaseField(columnName = "seq")
    private String mSeq;

    /**
     * Saved through the persister class declared in DbBeanUserInfo; starts as an empty map, but
     * the full constructor or setExtInfo can replace it, including with null.
     */
    @JsonProperty("ext_info")
    @DatabaseField(columnName = "ext_info", persisterClass =  DbBeanUserInfo.MapStringPersister.class)
    private Map<String, Object> extInfo = new HashMap<>();

    @JsonProperty("node_path")
    @DatabaseField(columnName = "node_path")
    private String mNodePath;

    @JsonProperty("parent_id")
    @DatabaseField(columnName = "parent_id")
    private long mParentId;

    /**
     * Read from JSON only and not persisted, so it is lost once the row is stored and reloaded.
     */
    @JsonProperty("is_deleted")
    private int mIsDeleted;

    @JsonProperty("child_node_update")
    @DatabaseField(columnName = "child_node_update")
    private int childNodeUpdate;

    @JsonProperty("child_user_update")
    @DatabaseField(columnName = "child_user_update")
    private int childUserUpdate;

    @JsonProperty("level")
    @DatabaseField(columnName = "level")
    private long level;

    /**
     * Stored column with no JSON mapping; only setIsOrg sets it and this class has no getter for
     * it.
     */
    @DatabaseField(columnName = "is_org")
    private int mIsOrg;

    /**
     * Org details nested in the JSON; not a database column, so it is absent on rows loaded from
     * storage.
     */
    @JsonProperty("org_info")
    private DbBeanOrgInfo mDbBeanOrgInfo;

    /**
     * JSON list under the same "tag_ids" key that the string field uses as its column name.
     */
    @JsonProperty("tag_ids")
    private List<Long> mTagIdList;
    
    /**
     * No-argument constructor used by both Jackson and ORMLite to create instances before filling
     * fields.
     */
    public DbBeanNodeInfo() {
    }

    /**
     * Sets only the listed values; parent id, path, seq, level, the update flags and the is-org
     * flag keep their defaults.
     */
    public DbBeanNodeInfo(long nodeId, long orgId, String nodeName, String nodeType,
                          String nodeNamePy, String nodeNamePinyin, int userAmount, String tagIds, long updateTime, Map<String, Object> extInfo) {
        mNodeId = nodeId;
        mOrgId = orgId;
        mNodeName = nodeName;
        mNodeType = nodeType;
        mNodeNamePy = nodeNamePy;
        mNodeNamePinyin = nodeNamePinyin;
        mUserAmount = userAmount;
        mTagIds = tagIds;
        mUpdateTime = updateTime;
        this.extInfo = extInfo;
    }

    public void setIsOrg(int isOrg) {
        mIsOrg = isOrg;
    }

    public DbBeanOrgInfo getDbBeanOrgInfo() {
        return mDbBeanOrgInfo;
    }

    public void setDbBeanOrgInfo(DbBeanOrgInfo dbBeanOrgInfo) {
        mDbBeanOrgInfo = dbBeanOrgInfo;
    }

    public long getNodeId() {
        return mNodeId;
    }

    public void setNodeId(long nodeId) {
        mNodeId = nodeId;
    }

    public long getOrgId() {
        return mOrgId;
    }

    public void setOrgId(long orgId) {
        mOrgId = orgId;
    }

    public long getParentId() {
        return mParentId;
    }

    public void setParentId(long parentId) {
        mParentId = parentId;
    }

    public String getNodeName() {
        return mNodeName;
    }

    public void setNodeName(String nodeName) {
        mNodeName = nodeName;
    }

    public String getNodeType() {
        return mNodeType;
    }

    public void setNodeType(String nodeType) {
        mNodeType = nodeType;
    }

    public String getNodeNamePy() {
        return mNodeNamePy;
    }

    public void setNodeNamePy(String nodeNamePy) {
        mNodeNamePy = nodeNamePy;
    }

    public String getNodeNamePinyin() {
        return mNodeNamePinyin;
    }

    public void setNodeNamePinyin(String nodeNamePinyin) {
        mNodeNamePinyin = nodeNamePinyin;
    }

    public String getNodePath() {
        return mNodePath;
    }

    public void setNodePath(String nodePath) {
        mNodePath = nodePath;
    }

    public int getUserAmount() {
        return mUserAmount;
    }

    public void setUserAmount(int userAmount) {
        mUserAmount = userAmount;
    }

    public String getTagIds() {
        return mTagIds;
    }

    public void setTagIds(String tagIds) {
        mTagIds = tagIds;
    }

    public Date getUpdateTimeDate() {
        return mUpdateTimeDate;
    }

    public long getUpdateTime() {
        return mUpdateTime;
    }

    public void setUpdateTime(long updateTime) {
        mUpdateTime = updateTime;
    }

    public String getSeq() {
        return mSeq;
    }

    public void setSeq(String seq) {
        mSeq = seq;
    }

    public Map<String, Object> getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(Map<String, Object> extInfo) {
        this.extInfo = extInfo;
    }

    public int getIsDeleted() {
        return mIsDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        mIsDeleted = isDeleted;
    }

    public int getChildNodeUpdate() {
        return childNodeUpdate;
    }

    public void setChildNodeUpdate(int childNodeUpdate) {
        this.childNodeUpdate = childNodeUpdate;
    }

    public int getChildUserUpdate() {
        return childUserUpdate;
    }

    public void setChildUserUpdate(int childUserUpdate) {
        this.childUserUpdate = childUserUpdate;
    }

    public long getLevel() {
        return level;
    }

    public void setLevel(long level) {
        this.level = level;
    }

    public List<Long> getTagIdList() {
        return mTagIdList;
    }

    /**
     * Falls back to the default Object text if Util.obj2json throws IOException, so toString
     * itself never throws that exception.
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
