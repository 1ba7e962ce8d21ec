/*
 * Models one permission inside a permission group: id, component id and code, display name and
 * remark, a status value, and nested lists of actions and resources. Jackson binds each JSON key
 * named in the annotations to its private field. The field annotations therefore define the wire
 * format, and the accessor names do not affect it.
 */
package com.nd.social.rbacsdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 角色-权限组列表项信息
 *
 */
public class RbacPermissionInfo implements Serializable {
    private static final long serialVersionUID = -215452964666584689L;

    /**
     * id
     */
    @JsonProperty("id")
    private long mId;
    /**
     * 组件信息
     */
    @JsonProperty("cmp_id")
    private long mCmpId;
    /**
     * 权限唯一标识
     */
    @JsonProperty("code")
    private String mCode;

    /**
     * 备注信息
     */
    @JsonProperty("remark")
    private String mRemark;
    /**
     * 权限名称
     */
    @JsonProperty("name")
    private String mName;

    /**
     * 组内的权限操作列表
     */
    @JsonProperty("actions")
    private List<RbacActionInfo> mRbacActionInfoList;
    /**
     * 组内的权限资源列表
     */
    @JsonProperty("resources")
    private List<ResourceInfo> mResourceInfoList;
    /**
     * 是否有效
     */
    @JsonProperty("status")
    private int mStatus;

    public long getId() {
        return mId;
    }

    public void setId(long mId) {
        this.mId = mId;
    }

    public long getCmpId() {
        return mCmpId;
    }

    public void setCmpId(long mCmpId) {
        this.mCmpId = mCmpId;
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

    /**
     * Either list stays null when its key is missing from the JSON, since no default is assigned.
     */
    public List<RbacActionInfo> getRbacActionInfoList() {
        return mRbacActionInfoList;
    }

    public void setRbacActionInfoList(List<RbacActionInfo> mRbacActionInfoList) {
        this.mRbacActionInfoList = mRbacActionInfoList;
    }

    /**
     * Resource entries reuse ResourceInfo, the same type held by resource list items.
     */
    public List<ResourceInfo> getResourceInfoList() {
        return mResourceInfoList;
    }

    public void setResourceInfoList(List<ResourceInfo> mResourceInfoList) {
        this.mResourceInfoList = mResourceInfoList;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int mStatus) {
        this.mStatus = mStatus;
    }
}
