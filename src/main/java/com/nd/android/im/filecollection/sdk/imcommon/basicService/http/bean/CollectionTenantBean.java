/*
 * Holds a tenant's collection-space summary as Jackson reads it from JSON. The fields are total,
 * used, directory and file counts, and a path.
 */
package com.nd.android.im.filecollection.sdk.imcommon.basicService.http.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The tenant ID and the directory and file counts have getters but no setters, so only Jackson,
 * writing the fields directly, can fill them.
 */
public class CollectionTenantBean {
    @JsonProperty(value = "tenant_id")
    private long mTenantID = 0;
    @JsonProperty(value = "total")
    private long mTotal = 0;
    @JsonProperty(value = "used")
    private long mUsed = 0;
    @JsonProperty(value = "dir_num")
    private int mDirNum = 0;
    @JsonProperty(value = "file_num")
    private int mFileNum = 0;
    /**
     * The "cs_path" key fills this field. It can be replaced through setCsPath.
     */
    @JsonProperty(value = "cs_path")
    private String mCsPath = "";

    @JsonIgnore
    public long getTenantID() {
        return mTenantID;
    }

    @JsonIgnore
    public int getDirNum() {
        return mDirNum;
    }

    @JsonIgnore
    public int getFileNum() {
        return mFileNum;
    }

    @JsonIgnore
    public long getTotal() {
        return mTotal;
    }

    @JsonIgnore
    public void setTotal(long mTotal) {
        this.mTotal = mTotal;
    }

    @JsonIgnore
    public long getUsed() {
        return mUsed;
    }

    @JsonIgnore
    public void setUsed(long mUsed) {
        this.mUsed = mUsed;
    }

    @JsonIgnore
    public String getCsPath() {
        return mCsPath;
    }

    @JsonIgnore
    public void setCsPath(String mCsPath) {
        this.mCsPath = mCsPath;
    }
}
