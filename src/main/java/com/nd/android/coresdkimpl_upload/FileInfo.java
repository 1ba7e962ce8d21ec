/*
 * JSON body used to register an uploaded file with a conversation. Jackson maps its fields to the
 * keys biz, dentry_id, name and id. The setters fill in the request, and getId reads the id from
 * the server's reply.
 */
package com.nd.android.coresdkimpl_upload;

import com.fasterxml.jackson.annotation.JsonProperty;

public class FileInfo {
    @JsonProperty("biz")
    private int mType;

    @JsonProperty("dentry_id")
    private String mDentryId;

    @JsonProperty("name")
    private String mName;

    /**
     * mId has no setter; it is filled only when a response is read into this class.
     */
    @JsonProperty("id")
    private String mId;

    public void setType(int type) {
        this.mType = type;
    }

    public void setDentryId(String resId) {
        this.mDentryId = resId;
    }

    public void setName(String name) {
        this.mName = name;
    }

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
