/*
 * Represents one resource entry with id, component id, client, code, tag and component name, bound
 * from JSON by the field annotations. It appears both inside permission entries and inside
 * resource list items.
 */
package com.nd.social.rbacsdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 资源类
 *
 */
public class ResourceInfo implements Serializable {
    private static final long serialVersionUID = -215452964666584689L;

    /**
     * id
     */
    @JsonProperty("id")
    private long mId;
    /**
     * 组件id
     */
    @JsonProperty("cmp_id")
    private long mCmpId;
    /**
     *  访问终端
     */
    @JsonProperty("client")
    private String mClient;
    /**
     * 唯一标识
     */
    @JsonProperty("code")
    private String mCode;
    /**
     * 标签
     */
    @JsonProperty("tag")
    private String mTag;
    /**
     * 组件名
     */
    @JsonProperty("component_name")
    private String mComponentName;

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

    /**
     * client and tag are free strings held as given, and nothing here checks their values.
     */
    public String getClient() {
        return mClient;
    }

    public void setClient(String mClient) {
        this.mClient = mClient;
    }

    public String getCode() {
        return mCode;
    }

    public void setCode(String mCode) {
        this.mCode = mCode;
    }

    public String getTag() {
        return mTag;
    }

    public void setTag(String mTag) {
        this.mTag = mTag;
    }

    public String getComponentName() {
        return mComponentName;
    }

    public void setComponentName(String mComponentName) {
        this.mComponentName = mComponentName;
    }

    /**
     * Remark has no backing field: the getter always returns an empty string and the setter
     * ignores its argument, so no remark value is ever kept.
     */
    public String getRemark() {
        return "";
    }

    public void setRemark(String mRemark) {
    }
}
