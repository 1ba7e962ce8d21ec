/*
 * Represents one department node parsed from JSON, or a placeholder built from an id alone, and
 * plugs it into the entity cache through AbstractEntity. getId supplies the node id as the cache
 * key and getCacheType marks the entry as a node. needCache keeps out the node whose id equals its
 * org id; every other node defers to the superclass rule.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.internal.bean.enums.CacheType;
import com.nd.uc.account.internal.bean.serialize.ServiceTimeDeserialize;
import com.nd.uc.account.internal.bean.serialize.TagIdsDeserialize;
import com.nd.uc.account.internal.bean.serialize.TagIdsSerialize;

import java.util.Map;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class NodeInternal extends AbstractEntity<Long> implements Node {

    @JsonProperty("node_id")
    private long mNodeId;
    @JsonProperty("node_name")
    private String mNodeName;
    @JsonProperty("node_path")
    private String mNodePath;
    @JsonProperty("parent_id")
    private long mParentId;
    @JsonProperty("org_id")
    private long mOrgId;
    @JsonProperty("seq")
    private String mSeq;
    @JsonProperty("node_type")
    private String mNodeType;
    @JsonProperty("node_name_py")
    private String mNodeNamePy;
    @JsonProperty("node_name_pinyin")
    private String mNodeNamePinyin;
    /**
     * tag_ids goes through the custom TagIds serializer and deserializer in both directions, but
     * it is stored here as a single String.
     */
    @JsonProperty("tag_ids")
    @JsonDeserialize(using = TagIdsDeserialize.class)
    @JsonSerialize(using = TagIdsSerialize.class)
    private String mTagIds;

    /**
     * update_time is parsed into a long by ServiceTimeDeserialize; with no matching serializer, it
     * is written back as the plain long.
     */
    @JsonProperty("update_time")
    @JsonDeserialize(using = ServiceTimeDeserialize.class)
    private long mUpdateTime;
    @JsonProperty("ext_info")
    private Map<String, Object> mExtInfo;
    @JsonProperty("user_amount")
    private int mUserAmount;

    /**
     * Only the id constructor sets this to true; instances built by the no-argument constructor
     * start false.
     */
    @JsonIgnoreProperties
    private boolean mIsMockData;

    public NodeInternal() {

    }

    /**
     * Builds a placeholder when only the id is known. For id 42 the name becomes "Node42" and seq
     * becomes "1000", the mock flag is set, and parent id and org id stay 0.
     */
    public NodeInternal(long id) {
        mNodeId = id;
        mNodeName = "Node" + id;
        mIsMockData = true;
        mExtInfo = null;
        mNodeNamePinyin = "";
        mNodeNamePy = "";
        mNodeType = "";
        mSeq = "1000";
        mTagIds = null;
    }

    /**
     * 组织部门ID  <br/>
     * 所属组织部门体系唯一
     */
    @Override
    public long getNodeId() {
        return mNodeId;
    }

    /**
     * 组织部门名称
     */
    @Override
    public String getNodeName() {
        return mNodeName;
    }

    /**
     * 组织部门路径 <br/>
     * <p/>
     * 依次路径用英文逗号分隔
     */
    @Override
    public String getNodePath() {
        return mNodePath;
    }

    /**
     * 组织部门父节点  <br/>
     * 节点ID，有上级节点，记录上级节点ID，顶层节点为 0
     */
    @Override
    public long getParentId() {
        return mParentId;
    }

    /**
     * 组织Id
     */
    @Override
    public long getOrgId() {
        return mOrgId;
    }

    /**
     * 同义部门排序
     */
    @Override
    public String getSeq() {
        return mSeq;
    }

    /**
     * 节点类型
     */
    @Override
    public String getNodeType() {
        return mNodeType;
    }

    /**
     * 组织部门名称简拼
     */
    @Override
    public String getNodeNamePy() {
        return mNodeNamePy;
    }

    /**
     * 组织名称处理后的拼音（全拼）
     */
    @Override
    public String getNodeNamePinyin() {
        return mNodeNamePinyin;
    }

    /**
     * 扩展字段
     */
    @Override
    public Map<String, Object> getExtInfo() {
        // Returns the map itself, not a copy, so changes by callers alter this entity. For
        // placeholders it is null.
        return mExtInfo;
    }

    /**
     * 数字编码  <br/>
     * <p/>
     * 用于描写标签，各标签ID用英文逗号分隔
     */
    public String getTagIds() {
        return mTagIds;
    }

    /**
     * 更新时间
     */
    public long getUpdateTime() {
        return mUpdateTime;
    }

    /**
     * 共用账号部门成员数量
     */
    @Override
    public int getUserAmount() {
        return mUserAmount;
    }

    /**
     * 是否为模拟数据
     */
    @Override
    public boolean isMockData() {
        return mIsMockData;
    }

    @Override
    public Long getId() {
        return getNodeId();
    }

    @Override
    public CacheType getCacheType() {
        return CacheType.NODE;
    }

    @Override
    public boolean needCache() {
        // A node whose id equals its org id stands for the organisation itself and is never cached
        // as a node. A placeholder for id 42 has org id 0, so it falls through to the superclass;
        // a placeholder for id 0 would be excluded.
        if (this.getNodeId() == this.getOrgId()) {
            return false;
        } else {
            return super.needCache();
        }
    }

}
