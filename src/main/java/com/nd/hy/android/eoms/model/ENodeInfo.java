/*
 * Data holder for an organisation node, mapped to and from JSON by Jackson through the
 * @JsonProperty names on its m-prefixed fields, and also buildable from a NodeInfoInternal by
 * copying each of its twelve values across. Getters drop the m prefix while setters keep it
 * (setmNodeId and so on), so callers must use the setter names as they stand. The fields declared
 * after the accessors have no accessors and no JSON annotation.
 */
package com.nd.hy.android.eoms.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.social3.org.internal.bean.NodeInfoInternal;

import java.util.HashMap;
import java.util.Map;

public class ENodeInfo {

    @JsonProperty("inst_id")
    private long mInstId;

    /**
     * Read by UserOrgNodeCache.getNodeIdCache, which reports 0 when no node is cached, so a stored
     * node id of 0 cannot be told apart from an empty cache.
     */
    @JsonProperty("node_id")
    private long mNodeId;

    @JsonProperty("parent_id")
    private long mParentId;

    @JsonProperty("obj_id")
    private long mObjId;


    @JsonProperty("node_name")
    private String mNodeName;

    @JsonProperty("node_alias")
    private String mNodeAlias;

    /**
     * Still copied from NodeInfoInternal and mapped to type_code, despite the deprecation.
     */
    @Deprecated
    @JsonProperty("type_code")
    private String mTypeCode;

    @JsonProperty("node_type")
    private String mNodeType;

    @JsonProperty("node_name_py")
    private String mNodeNamePy;

    @JsonProperty("node_name_pinyin")
    private String mNodeNamePinyin;

    @JsonProperty("seq")
    private long mSeq;

    /**
     * Starts as an empty map so a node built with the no-arg constructor returns a non-null map
     * from getExtInfo; the NodeInfoInternal constructor and setmExtInfo replace it with whatever
     * they are given, null included.
     */
    @JsonProperty("ext_info")
    private Map<String, Object> mExtInfo=new HashMap<>();

    public ENodeInfo() {
    }

    /**
     * Copies field by field with no null check on the argument, so passing null throws
     * NullPointerException on the first getter call.
     */
    public ENodeInfo(NodeInfoInternal nodeInfoInternal) {
        setmInstId(nodeInfoInternal.getInstId());
        setmExtInfo(nodeInfoInternal.getExtInfo());
        setmNodeAlias(nodeInfoInternal.getNodeAlias());
        setmNodeId(nodeInfoInternal.getNodeId());
        setmNodeName(nodeInfoInternal.getNodeName());
        setmNodeNamePinyin(nodeInfoInternal.getNodeNamePinyin());
        setmNodeNamePy(nodeInfoInternal.getNodeNamePy());
        setmNodeType(nodeInfoInternal.getNodeType());
        setmObjId(nodeInfoInternal.getObjId());
        setmParentId(nodeInfoInternal.getParentId());
        setmSeq(nodeInfoInternal.getSeq());
        setmTypeCode(nodeInfoInternal.getTypeCode());
    }

    public long getInstId() {
        return mInstId;
    }

    public void setmInstId(long mInstId) {
        this.mInstId = mInstId;
    }

    public long getNodeId() {
        return mNodeId;
    }

    public void setmNodeId(long mNodeId) {
        this.mNodeId = mNodeId;
    }

    public long getParentId() {
        return mParentId;
    }

    public void setmParentId(long mParentId) {
        this.mParentId = mParentId;
    }

    public long getObjId() {
        return mObjId;
    }

    public void setmObjId(long mObjId) {
        this.mObjId = mObjId;
    }

    public String getNodeName() {
        return mNodeName;
    }

    public void setmNodeName(String mNodeName) {
        this.mNodeName = mNodeName;
    }

    public String getNodeAlias() {
        return mNodeAlias;
    }

    public void setmNodeAlias(String mNodeAlias) {
        this.mNodeAlias = mNodeAlias;
    }

    public String getTypeCode() {
        return mTypeCode;
    }

    public void setmTypeCode(String mTypeCode) {
        this.mTypeCode = mTypeCode;
    }

    public String getNodeType() {
        return mNodeType;
    }

    public void setmNodeType(String mNodeType) {
        this.mNodeType = mNodeType;
    }

    public String getNodeNamePy() {
        return mNodeNamePy;
    }

    public void setmNodeNamePy(String mNodeNamePy) {
        this.mNodeNamePy = mNodeNamePy;
    }

    public String getNodeNamePinyin() {
        return mNodeNamePinyin;
    }

    public void setmNodeNamePinyin(String mNodeNamePinyin) {
        this.mNodeNamePinyin = mNodeNamePinyin;
    }

    public long getSeq() {
        return mSeq;
    }

    public void setmSeq(long mSeq) {
        this.mSeq = mSeq;
    }

    public Map<String, Object> getExtInfo() {
        return mExtInfo;
    }

    public void setmExtInfo(Map<String, Object> mExtInfo) {
        this.mExtInfo = mExtInfo;
    }

    protected String parentId;
    protected String name;
    protected String nodeType;
    protected String orgId;
    private String orgCode;
    private String nodeFullName;
    private String nodePath;

    private Integer layer;

}
