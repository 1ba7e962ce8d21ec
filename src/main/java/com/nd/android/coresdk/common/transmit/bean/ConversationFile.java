/*
 * Holds one file entry read from JSON, with each private field bound to a snake_case key and
 * unknown keys ignored. There are no setters, so the values come only from deserialization.
 */
package com.nd.android.coresdk.common.transmit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConversationFile {
    @JsonProperty("create_time")
    private String mCreateTime;

    @JsonProperty("dentry_id")
    private String mDentryId;

    @JsonProperty("name")
    private String mFileName;

    @JsonProperty("size")
    private long mFileSize;

    @JsonProperty("id")
    private String mId;

    @JsonProperty("uid")
    private String mOwnerId;

    @JsonProperty("update_time")
    private String mUpdateTime;

    public String getId() {
        return mId;
    }

    public String getDentryId() {
        return mDentryId;
    }

    public String getFileName() {
        return mFileName;
    }

    public String getOwnerId() {
        return mOwnerId;
    }

    public long getFileSize() {
        return mFileSize;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public String getUpdateTime() {
        return mUpdateTime;
    }


    /**
     * Equality and hash depend only on mId. Two entries with the same id are equal even if their
     * names, sizes or times differ, and two entries that both lack an id are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ConversationFile)) return false;

        ConversationFile that = (ConversationFile) o;

        return mId != null ? mId.equals(that.mId) : that.mId == null;

    }

    @Override
    public int hashCode() {
        return mId != null ? mId.hashCode() : 0;
    }
}
