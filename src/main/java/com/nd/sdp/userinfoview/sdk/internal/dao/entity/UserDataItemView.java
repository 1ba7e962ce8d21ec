/*
 * One data entry for a user: its id, source type, string value, cache timestamp and error code,
 * bound through the annotated fields with unknown keys ignored.
 */
package com.nd.sdp.userinfoview.sdk.internal.dao.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserDataItemView {

    @JsonProperty("id")
    private String mId;

    @JsonProperty("source_type")
    private String mSourceType;

    /**
     * The value is held as text whatever its content, and any parsing is left to callers.
     */
    @JsonProperty("value")
    private String mValue;

    /**
     * Absent cache_timestamp and error_code keys leave these primitives at 0, so a missing error
     * code reads the same as code 0.
     */
    @JsonProperty("cache_timestamp")
    private long mCacheTimestamp;

    @JsonProperty("error_code")
    private int mErrorCode;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public String getSourceType() {
        return mSourceType;
    }

    public void setSourceType(String sourceType) {
        this.mSourceType = sourceType;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        this.mValue = value;
    }

    public long getCacheTimestamp() {
        return mCacheTimestamp;
    }

    public void setCacheTimestamp(long cacheTimestamp) {
        this.mCacheTimestamp = cacheTimestamp;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        this.mErrorCode = errorCode;
    }
}
