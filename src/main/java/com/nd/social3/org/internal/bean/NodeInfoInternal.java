/*
 * Describes one node of an organization tree. It is filled either by JSON deserialization through
 * the no-argument constructor or by one of two constructors that set different sets of fields.
 * Only fields that carry JsonProperty are bound, since getter and setter detection is off. The
 * private instId and objId fields have no annotation, so only the long constructor sets them.
 * ExtInfo is a mutable map that updateExtInfo merges into and getExtInfo hands out directly.
 */
package com.nd.social3.org.internal.bean;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.social3.org.NodeInfo;
import com.nd.social3.org.internal.utils.Util;

import java.io.IOException;
import java.sql.Date;
import java.util.HashMap;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NodeInfoInternal implements NodeInfo {

    @Deprecated
    private long mInstId;

    @JsonProperty("node_id")
    private long mNodeId;

    @JsonProperty("parent_id")
    @Deprecated
    private long mParentId;

    @Deprecated
    private long mObjId;

    @JsonProperty("node_name")
    private String mNodeName;

    @JsonProperty("node_name_py")
    private String mNodeNamePy;

    @JsonProperty("node_name_pinyin")
    private String mNodeNamePinyin;

    @JsonProperty("seq")
    private long mSeq;

    @JsonProperty("node_alias")
    @Deprecated
    private String mNodeAlias;

    /**
     * Starts as an empty map, so both deserialization without ext_info and the long constructor
     * have a map to work on. The short constructor replaces it with the caller's map.
     */
    @JsonProperty("ext_info")
    private Map<String, Object> mExtInfo = new HashMap<String, Object>();

    @JsonProperty("node_type")
    private String mNodeType;

    @JsonProperty("type_code")
    @Deprecated
    private String mTypeCode;

    @JsonProperty("is_org")
    private int mIsOrg;

    @JsonProperty("org_id")
    private long mOrgId;

    @JsonProperty("org_code")
    private String mOrgCode;

    @JsonProperty("person_join_type")
    private String mPersonJoinType;

    @JsonProperty("user_amount")
    private int mUserAmount;

    /**
     * This is java.sql.Date, not java.util.Date, as the import shows.
     */
    @JsonProperty("update_time")
    private Date mUpdateTime;

    @Override
    public long getInstId() {
        return mInstId;
    }

    @Override
    public long getNodeId() {
        return mNodeId;
    }

    @Override
    @Deprecated
    public long getParentId() {
        return mParentId;
    }

    @Override
    @Deprecated
    public long getObjId() {
        return mObjId;
    }

    @Override
    public String getNodeName() {
        return mNodeName;
    }

    @Override
    public String getNodeAlias() {
        // TextUtils.isEmpty covers both null and the empty string, so a node without an alias
        // reports its org code instead. When both are unset the result is null.
        return TextUtils.isEmpty(mNodeAlias) ? mOrgCode : mNodeAlias;
    }

    @Override
    public String getTypeCode() {
        return mTypeCode;
    }

    @Override
    public String getNodeType() {
        return mNodeType;
    }

    @Override
    public int isOrg() {
        return mIsOrg;
    }

    @Override
    public String getNodeNamePy() {
        return mNodeNamePy;
    }

    @Override
    public String getNodeNamePinyin() {
        return mNodeNamePinyin;
    }

    @Override
    public long getSeq() {
        return mSeq;
    }

    /**
     * 用于对象反序列化
     */
    public NodeInfoInternal() { }

    /**
     * 以方便其他对象构造对象
     */
    public NodeInfoInternal(long nodeId,
                            long instId,
                            long parentId,
                            long objId,
                            String nodeName,
                            String nodeAlias,
                            String nodeNamePy,
                            String nodeNamePinyin,
                            Map<String, Object> extInfo,
                            long seq,
                            String nodeType,
                            String typeCode,
                            int isOrg,
                            String orgCode) {
        this.mNodeId = nodeId;
        this.mInstId = instId;
        this.mParentId = parentId;
        this.mObjId = objId;
        this.mNodeName = nodeName;
        this.mNodeAlias = nodeAlias;
        this.mNodeNamePy = nodeNamePy;
        this.mNodeNamePinyin = nodeNamePinyin;
        this.mSeq = seq;
        // The map is cleared and then filled with a copy of the entries, so later changes to the
        // caller's map do not reach this node. A null extInfo makes putAll throw
        // NullPointerException.
        mExtInfo.clear();
        mExtInfo.putAll(extInfo);
        mNodeType = nodeType;
        mTypeCode = typeCode;
        mIsOrg = isOrg;
        mOrgCode = orgCode;
    }

    /**
     * 以方便其他对象构造对象
     * @param nodeId                  组织结构ID
     * @param parentId                组织结构上一级ID
     * @param nodeName                组织结构名称
     * @param nodeType                组织机构节点类型
     * @param isOrg                0：表示组织结构节点 ；1：表示通信录组织根节点
     * @param nodeNamePy              组织结构名称(拼音简写)[精确到节点]
     * @param nodeNamePinyin          组织结构名称(汉字转拼音)[精确到节点]
     * @param seq                     组织结构序列号
     * @param extInfo                 组织结构的扩展信息
     * @param orgId                   所属组织ID
     */
    public NodeInfoInternal(long nodeId,
                            long parentId,
                            String nodeName,
                            String nodeType,
                            int isOrg,
                            String nodeNamePy,
                            String nodeNamePinyin,
                            int seq,
                            Map<String, Object> extInfo,
                            long orgId) {
        // This constructor sets the org id but leaves instance id, object id, alias, type code and
        // org code at their defaults. The int seq is widened to long.
        this.mNodeId = nodeId;
        this.mParentId = parentId;
        this.mNodeName = nodeName;
        this.mNodeType = nodeType;
        this.mIsOrg = isOrg;
        this.mNodeNamePy = nodeNamePy;
        this.mNodeNamePinyin = nodeNamePinyin;
        this.mSeq = seq;
        // The caller's map is kept by reference, so updateExtInfo writes through to it. A null
        // argument leaves getExtInfo returning null.
        this.mExtInfo = extInfo;
        this.mOrgId = orgId;
    }

    @Override
    public long getOrgId() {
        return mOrgId;
    }

    /**
     * Returns the same value as isOrg(), under a get-prefixed name.
     */
    public int getIsOrg() {
        return mIsOrg;
    }

    /**
     * 设置节点所属的orgId
     * @param orgId 所属组织的orgId
     */
    public void setOrgId(long orgId) {
        mOrgId = orgId;
    }

    /**
     * 用户自定义的扩展信息
     */
    @Override
    public Map<String, Object> getExtInfo() {
        // Returns the live map, so any edit a caller makes changes this node.
        return mExtInfo;
    }

    public void updateExtInfo(Map<String, Object> extInfo) {
        // Null or empty input is ignored. Otherwise the entries are merged, with incoming keys
        // overwriting existing ones: {a=1} merged with {a=2, b=3} gives {a=2, b=3}.
        if (extInfo != null && !extInfo.isEmpty()) {
            mExtInfo.putAll(extInfo);
        }
    }

    public Date getUpdateTime() {
        return mUpdateTime;
    }

    public int getUserAmount() {
        return mUserAmount;
    }

    public void setUserAmount(int userAmount) {
        this.mUserAmount = userAmount;
    }

    @Override
    public String toString() {
        // Serializes the annotated fields through Util.obj2json. After printing any IOException,
        // it falls back to Object's default string.
        try {
            return Util.obj2json(this);
        } catch (IOException e) {
            e.printStackTrace();
            return super.toString();
        }
    }


}
