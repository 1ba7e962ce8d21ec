/*
 * Holds one file or directory entry as the server returns it in JSON. Jackson maps the snake_case
 * keys onto the annotated fields. The @JsonIgnore on each accessor stops it from being mapped as a
 * separate property, so the field names set the JSON layout. Through IEntityBean,
 * DataConverter.genFromBean reads these values into a CommonDbEntity for local storage.
 */
package com.nd.android.im.filecollection.sdk.imcommon.basicService.http.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;

import java.io.Serializable;

/**
 * Unknown keys in a response are skipped instead of failing deserialization, so new fields on the
 * server side do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CollectionEntityBean implements IEntityBean, Serializable {
    /**
     * The server's "id" key lands here and is read back through getEntityID.
     */
    @JsonProperty(value = "id")
    protected long mEnityID = 0;
    @JsonProperty(value = "parent_id")
    protected long mParentID = 0;
    @JsonProperty(value = "dentry_id")
    protected String mDentryID = "";
    @JsonProperty(value = "name")
    protected String mName = "";
    /**
     * The owner comes from the "uid" key.
     */
    @JsonProperty(value = "uid")
    protected long mOwnerID = 0;
    @JsonProperty(value = "file_type")
    protected String mFileType = "";
    /**
     * The directory, top, secret and system-file markers arrive as ints, not booleans, and are
     * passed on unchanged to the stored entity.
     */
    @JsonProperty(value = "is_dir")
    protected int mDirFlag = 0;
    @JsonProperty(value = "is_top")
    protected int mTopFlag = 0;
    @JsonProperty(value = "size")
    protected long mFileSize = 0;
    @JsonProperty(value = "secret")
    protected int mSecretFlag = 0;
    @JsonProperty(value = "mime")
    protected String mMime = "";
    @JsonProperty(value = "md5")
    protected String mMd5 = "";
    /**
     * Create and update times are kept as the strings the server sent; nothing here parses them.
     */
    @JsonProperty(value = "create_time")
    protected String mCreateTime = "";
    @JsonProperty(value = "update_time")
    protected String mUpdateTime = "";
    @JsonProperty(value = "is_system_file")
    protected int mSystemFileFlag = 0;


    @JsonIgnore
    public long getEntityID() {
        return mEnityID;
    }

    /**
     * The setter is spelled setEnityID, unlike the getter getEntityID, so any code that calls it
     * must use that exact name.
     */
    @JsonIgnore
    public void setEnityID(long mEnityID) {
        this.mEnityID = mEnityID;
    }

    @JsonIgnore
    @Override
    public long getParentID() {
        return mParentID;
    }

    @JsonIgnore
    @Override
    public void setParentID(long parentID) {
        mParentID = parentID;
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
    public long getOwnerID() {
        return mOwnerID;
    }

    @JsonIgnore
    public void setOwnerID(long mOwnerID) {
        this.mOwnerID = mOwnerID;
    }

    @JsonIgnore
    public String getFileType() {
        return mFileType;
    }

    @JsonIgnore
    public void setFileType(String mFileType) {
        this.mFileType = mFileType;
    }

    @JsonIgnore
    public int getDirFlag() {
        return mDirFlag;
    }

    @JsonIgnore
    public void setDirFlag(int mDirFlag) {
        this.mDirFlag = mDirFlag;
    }

    @JsonIgnore
    public int getTopFlag() {
        return mTopFlag;
    }

    @JsonIgnore
    public void setTopFlag(int mTopFlag) {
        this.mTopFlag = mTopFlag;
    }

    @JsonIgnore
    public long getFileSize() {
        return mFileSize;
    }

    @JsonIgnore
    public void setFileSize(long mFileSize) {
        this.mFileSize = mFileSize;
    }

    @JsonIgnore
    public int getSecretFlag() {
        return mSecretFlag;
    }

    @JsonIgnore
    public void setSecretFlag(int mSecretFlag) {
        this.mSecretFlag = mSecretFlag;
    }

    @JsonIgnore
    public String getMime() {
        return mMime;
    }

    @JsonIgnore
    public void setMime(String mMime) {
        this.mMime = mMime;
    }

    @JsonIgnore
    public String getMd5() {
        return mMd5;
    }

    @JsonIgnore
    public void setMd5(String mMd5) {
        this.mMd5 = mMd5;
    }

    @JsonIgnore
    public String getCreateTime() {
        return mCreateTime;
    }

    @JsonIgnore
    public void setCreateTime(String mCreateTime) {
        this.mCreateTime = mCreateTime;
    }

    @JsonIgnore
    public String getUpdateTime() {
        return mUpdateTime;
    }

    @JsonIgnore
    public void setUpdateTime(String mUpdateTime) {
        this.mUpdateTime = mUpdateTime;
    }


    @Override
    public int getSystemFileFlag() {
        return mSystemFileFlag;
    }

    public void setSystemFileFlag(int mSystemFileFlag) {
        this.mSystemFileFlag = mSystemFileFlag;
    }
}
