/*
 * Describes one node of an organization tree for the UI. The constructor sets its id, name and
 * member count, and whether it is a unit's root. Type, type name, join type, org code and the two
 * area codes are filled in later through setters. Extra node attributes are not stored here:
 * getExtInfoObs reads them from the Map cache held by CacheManager, keyed by the node id.
 */
package com.nd.android.im.orgtree_ui.bean;

import com.nd.android.im.orgtree_ui.cache.CacheManager;
import com.nd.social3.org.NodeInfo;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class OrgTreeNodeInfo {
    private long mNodeId;
    private String mNodeName;
    /**若节点为单位的根节点，此字段则有效。*/
    private long mOrgId;

    /**
     * 若单位的根节点
     */
    private boolean mIsOrg = false;
    private int mUserCount = -1;
    private NodeInfo mNodeInfo;
    private String mNodeType;
    private int mJoinType;
    private String mTypeName;
    /**若节点为单位的根节点，此字段则有效。*/
    private String mOrgCode;
    //: 中国行政区第一级 ,如440000
    private String mAreaCodeLevelOne;
    //: 中国行政区第2级 ,如440400
    private String mAreaCodeLevelTwo;

    /**
     * orgId is stored for every node, but per the field comment it only means something when isOrg
     * is true; count replaces the -1 initial value of mUserCount.
     */
    public OrgTreeNodeInfo(long nodeId, String nodeName, long orgId, int count, boolean isOrg) {
        mNodeId = nodeId;
        mNodeName = nodeName;
        mUserCount = count;
        mOrgId = orgId;
        mIsOrg = isOrg;
    }

    public long getOrgId() {
        return mOrgId;
    }

    public String getNodeName() {
        return mNodeName;
    }

    public void setNodeName(String nodeName) {
        this.mNodeName = nodeName;
    }

    public long getNodeId(){
        return mNodeId;
    }

    public NodeInfo getNodeInfo() {
        return mNodeInfo;
    }

    public int getUserCount(){
        return mUserCount;
    }

    public boolean isOrg() {
        return mIsOrg;
    }

    public void setUserCount(int userCount) {
        this.mUserCount = userCount;
    }

    public String getNodeType() {
        return mNodeType;
    }

    public void setNodeType(String nodeType) {
        this.mNodeType = nodeType;
    }

    public String getTypeName() {
        return mTypeName;
    }

    public void setTypeName(String typeName) {
        this.mTypeName = typeName;
    }

    public int getJoinType() {
        return mJoinType;
    }

    public void setJoinType(int joinType) {
        this.mJoinType = joinType;
    }

    public String getOrgCode() {
        return mOrgCode;
    }

    public void setOrgCode(String orgCode) {
        this.mOrgCode = orgCode;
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


    /**
     * The cache key is the node id written in decimal, so node 1024 looks up "1024". Any error
     * from the cache observable is caught and replaced by a single new empty HashMap, so
     * subscribers get an empty map instead of onError.
     */
    public Observable<Map> getExtInfoObs(){
        return CacheManager.getInstance().getCache(Map.class).get(mNodeId+"")
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Map>>() {
                    @Override
                    public Observable<? extends Map> call(Throwable throwable) {
                        return Observable.just(new HashMap());
                    }
                });
    }
}
