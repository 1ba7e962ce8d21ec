/*
 * A Jackson-mapped holder for the fields that file messages and image messages share, read from
 * JSON keys biz, dentry_id, name and id. Type, dentry id and name have setters. The id has only a
 * getter, so it is filled by Jackson through its annotated field.
 */
package com.nd.android.coresdk.message.file;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 消息中的文件或者图片信息：<br>
 * 为了合并IM消息中文件消息和图片消息对应的属性及类使用<br>
 */
public class FileInfo {

    /**
     * The JSON key biz maps to this int field.
     */
    @JsonProperty("biz")
    private int mType;

    @JsonProperty("dentry_id")
    private String mDentryId;

    @JsonProperty("name")
    private String mName;

    @JsonProperty("id")
    private String mId;


    public void setType(int mType) {
        this.mType = mType;
    }

    public void setDentryId(String mDentryId) {
        this.mDentryId = mDentryId;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    /**
     * No setter exists, so this is null unless Jackson filled it during deserialization.
     */
    public String getId() {
        return mId;
    }

    @Override
    public String toString() {
        return "FileInfo{" +
                "mType=" + mType +
                ", mDentryId='" + mDentryId + '\'' +
                ", mName='" + mName + '\'' +
                ", mId='" + mId + '\'' +
                '}';
    }
}
