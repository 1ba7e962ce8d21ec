/*
 * Carries one action entry of a permission group, mapped from the JSON fields id, cmp_id, code and
 * biz_type through Jackson annotations on the private fields; the accessors only copy those
 * fields.
 */
package com.nd.social.rbacsdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 角色-权限多接口信息
 *
 */
public class RbacActionInfo implements Serializable {

    /**
     * A fixed version id keeps Java-serialized instances readable as long as the field set stays
     * compatible.
     */
    private static final long serialVersionUID = -215452964666584689L;

    /**
     * id
     */
    @JsonProperty("id")
    private long mId;

    /**
     * cmp_id
     */
    @JsonProperty("cmp_id")
    private long mCmpId;

    /**
     * Code
     */
    @JsonProperty("code")
    private String mCode;

    /**
     * 业务类型
     */
    @JsonProperty("biz_type")
    private String mBizType;

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        this.mId = id;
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

    public void setCode(String code) {
        this.mCode = code;
    }

    public String getBizType() {
        return mBizType;
    }

    public void setBizType(String bizType) {
        mBizType = bizType;
    }
}
