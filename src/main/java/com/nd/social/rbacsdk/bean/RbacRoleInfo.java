/*
 * Describes one role: identity fields, display name and remark, status, a validity flag and
 * validity window, tenant and realm, plus the permission groups attached to the role. Jackson maps
 * each annotated private field to its JSON key. invalid_time and valid_time bind to
 * java.util.Date, so their text format is whatever the configured mapper accepts. ResourceListItem
 * extends this class, so any field added here also becomes readable from resource list responses.
 */
package com.nd.social.rbacsdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 角色信息
 *
 */
public class RbacRoleInfo implements Serializable {

    private static final long serialVersionUID = -215452964666584689L;

    /**
     * id
     */
    @JsonProperty("id")
    private long mId;
    /**
     * Code
     */
    @JsonProperty("code")
    private String mCode;

    /**
     * 备注信息
     */
    @JsonProperty("remark")
    private String mRemark;
    /**
     * 角色名称
     */
    @JsonProperty("name")
    private String mName;
    /**
     * 角色状态
     */
    @JsonProperty("status")
    private int mStatus;
    /**
     * 角色id
     */
    @JsonProperty("cmp_role_id")
    private long mCmpRoleId;
    /**
     * 无效时间
     */
    @JsonProperty("invalid_time")
    private Date mInvalidTime;
    /**
     * 角色关联的权限组信息
     */
    @JsonProperty("permission_groups")
    private List<RbacPermissionItem> mPermissionGroupList;
    /**
     * 认证域
     */
    @JsonProperty("realm")
    private String mRealm;
    /**
     * 认证id
     */
    @JsonProperty("realm_id")
    private String mRealmId;
    /**
     * 租户id
     */
    @JsonProperty("tenant")
    private long mTenant;
    /**
     * 类型
     */
    @JsonProperty("type")
    private int mType;
    /**
     * 是否有效
     */
    @JsonProperty("valid")
    private int mValid;
    /**
     * 有效时间
     */
    @JsonProperty("valid_time")
    private Date mValidTime;

    public long getId() {
        return mId;
    }

    public void setId(long mId) {
        this.mId = mId;
    }


    public String getCode() {
        return mCode;
    }

    public void setCode(String mCode) {
        this.mCode = mCode;
    }

    public String getRemark() {
        return mRemark;
    }

    public void setRemark(String mRemark) {
        this.mRemark = mRemark;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    /**
     * cmp_role_id is a separate long from id, and the two are bound independently.
     */
    public long getCmpRoleId() {
        return mCmpRoleId;
    }

    public void setCmpRoleId(long mCmpRoleId) {
        this.mCmpRoleId = mCmpRoleId;
    }

    /**
     * Returns the stored Date reference itself, so a caller that mutates it changes this bean's
     * value.
     */
    public Date getInvalidTime() {
        return mInvalidTime;
    }

    public void setInvalidTime(Date mInvalidTime) {
        this.mInvalidTime = mInvalidTime;
    }

    /**
     * Each group pairs a service tenant id with its permissions, giving the nesting role, group,
     * permission, then actions and resources.
     */
    public List<RbacPermissionItem> getPermissionGroupList() {
        return mPermissionGroupList;
    }

    public void setPermissionGroupList(List<RbacPermissionItem> mPermissionGroupList) {
        this.mPermissionGroupList = mPermissionGroupList;
    }

    public String getRealm() {
        return mRealm;
    }

    public void setRealm(String mRealm) {
        this.mRealm = mRealm;
    }

    /**
     * realm_id is held as a string while tenant is a long, so the two identifiers are not
     * interchangeable.
     */
    public String getRealmId() {
        return mRealmId;
    }

    public void setRealmId(String mRealmId) {
        this.mRealmId = mRealmId;
    }

    public long getTenant() {
        return mTenant;
    }

    public void setTenant(long mTenant) {
        this.mTenant = mTenant;
    }

    public int getType() {
        return mType;
    }

    public void setType(int mType) {
        this.mType = mType;
    }

    /**
     * valid and status are separate int fields read from different JSON keys, and this class does
     * not relate them.
     */
    public int getValid() {
        return mValid;
    }

    public void setValid(int mValid) {
        this.mValid = mValid;
    }

    public Date getValidTime() {
        return mValidTime;
    }

    public void setValidTime(Date mValidTime) {
        this.mValidTime = mValidTime;
    }
}
