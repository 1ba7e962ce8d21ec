/*
 * Holds the JSON body for registering an already-stored file, identified by its dentry id and MD5,
 * under a parent directory. Jackson serializes the annotated fields and ignores the accessors.
 */
package com.nd.android.im.filecollection.sdk.imcommon.basicService.http.bean.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class AddFileBean {
    @JsonProperty("parent_id")
    private long mParentID = 0;
    @JsonProperty("dentry_id")
    private String mDentryID = "";
    @JsonProperty("name")
    private String mName = "";
    @JsonProperty("secret")
    private int mSecret = 0;
    @JsonProperty("is_cover")
    private int mOverride = 0;
    @JsonProperty("md5")
    private String mMd5 = "";

    @JsonIgnore
    public long getParentID() {
        return mParentID;
    }

    @JsonIgnore
    public void setParentID(long mParentID) {
        this.mParentID = mParentID;
    }

    @JsonIgnore
    public String getDentryID() {
        return mDentryID;
    }

    @JsonIgnore
    public void setDentryID(String mDentryID) {
        this.mDentryID = mDentryID;
    }

    @JsonIgnore
    public String getName() {
        return mName;
    }

    @JsonIgnore
    public void setName(String mName) {
        this.mName = mName;
    }

    @JsonIgnore
    public int getSecret() {
        return mSecret;
    }

    @JsonIgnore
    public void setSecret(int mSecret) {
        this.mSecret = mSecret;
    }

    @JsonIgnore
    public int getOverride() {
        return mOverride;
    }

    @JsonIgnore
    public void setOverride(int mOverride) {
        this.mOverride = mOverride;
    }

    @JsonIgnore
    public String getMd5() {
        return mMd5;
    }

    @JsonIgnore
    public void setMd5(String mMd5) {
        this.mMd5 = mMd5;
    }

}
