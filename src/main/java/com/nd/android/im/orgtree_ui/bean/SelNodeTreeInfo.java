/*
 * Mutable record of a node picked in the org tree: name, org and node ids, join type, type name
 * and type, org code and two area codes, each with a getter and setter. The class has only the
 * implicit constructor, so every field stays at its Java default, 0 or null, until its setter is
 * called.
 */
package com.nd.android.im.orgtree_ui.bean;

import com.nd.social3.org.NodeInfo;

public class SelNodeTreeInfo {
    private String mName;
    private long mOrgId;
    private long mNodeId;
    /**
     * Its accessors are named setPersonJoinType and getPersonJoinType, unlike the getJoinType and
     * setJoinType pair that OrgTreeNodeInfo uses for its own join type field.
     */
    private int mPersonJoinType;
    /**
     * Still readable and writable through getNodeTree and setNodeTree; the annotation only marks
     * the field and does not block its use.
     */
    @Deprecated
    private NodeInfo mNodeTree;
    private String mTypeName;
    private String mNodeType;
    private String mOrgCode;
    //: 中国行政区第一级 ,如440000
    private String mAreaCodeLevelOne;
    //: 中国行政区第2级 ,如440400
    private String mAreaCodeLevelTwo;


    public NodeInfo getNodeTree() {
        return mNodeTree;
    }

    public void setNodeTree(NodeInfo mNodeTree) {
        this.mNodeTree = mNodeTree;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public long getOrgId() {
        return mOrgId;
    }

    public void setOrgId(long mOrgId) {
        this.mOrgId = mOrgId;
    }

    public long getNodeId() {
        return mNodeId;
    }

    public void setNodeId(long mNodeId) {
        this.mNodeId = mNodeId;
    }

    public void setPersonJoinType(int type) {
        mPersonJoinType = type;
    }

    public int getPersonJoinType() {
        return mPersonJoinType;
    }

    public String getTypeName() {
        return mTypeName;
    }

    public void setTypeName(String mTypeName) {
        this.mTypeName = mTypeName;
    }

    public String getNodeType() {
        return mNodeType;
    }

    public void setNodeType(String mNodeType) {
        this.mNodeType = mNodeType;
    }

    public String getOrgCode() {
        return mOrgCode;
    }

    public void setOrgCode(String mOrgCode) {
        this.mOrgCode = mOrgCode;
    }

    public String getAreaCodeLevelOne() {
        return mAreaCodeLevelOne;
    }

    public void setAreaCodeLevelOne(String areaCodeLevelOne) {
        this.mAreaCodeLevelOne = areaCodeLevelOne;
    }

    public String getAreaCodeLevelTwo() {
        return mAreaCodeLevelTwo;
    }

    public void setAreaCodeLevelTwo(String areaCodeLevelTwo) {
        this.mAreaCodeLevelTwo = areaCodeLevelTwo;
    }
}
