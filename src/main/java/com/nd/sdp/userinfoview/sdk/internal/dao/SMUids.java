/*
 * Request body for the user-data query, holding user ids, item ids, extra parameters and a cache
 * timestamp for Jackson to serialize. Getter and setter detection is turned off, so only the four
 * annotated fields decide the JSON shape and accessor names have no effect on it. Unknown
 * properties in incoming JSON are skipped.
 */
package com.nd.sdp.userinfoview.sdk.internal.dao;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

/**
 * 向SM发送的请求用户列表
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class SMUids {

    @JsonProperty("user_ids")
    private List<String> mUserIds;
    @JsonProperty("item_ids")
    private List<String> mItemIds;
    @JsonProperty("ext_params")
    private Map<String, String> mExtParams;
    /**
     * A primitive long, so it holds 0 when an instance is built with the no-argument constructor
     * and never set.
     */
    @JsonProperty("cache_timestamp")
    private long mCacheTimestamp;

    /**
     * The no-argument constructor lets Jackson create an instance first and then fill its fields
     * when reading JSON.
     */
    public SMUids() {
    }

    public SMUids(List<String> userIds, List<String> itemIds, Map<String, String> extParams, long cacheTimestamp) {
        mUserIds = userIds;
        mItemIds = itemIds;
        mExtParams = extParams;
        mCacheTimestamp = cacheTimestamp;
    }

    public List<String> getUserIds() {
        return mUserIds;
    }

    void setUserIds(List<String> userIds) {
        mUserIds = userIds;
    }

    public List<String> getItemIds() {
        return mItemIds;
    }

    public void setItemIds(List<String> itemIds) {
        mItemIds = itemIds;
    }

    public Map<String, String> getExtParams() {
        return mExtParams;
    }

    void setExtParams(Map<String, String> extParams) {
        mExtParams = extParams;
    }

    public long getCacheTimestamp() {
        return mCacheTimestamp;
    }

    public void setCacheTimestamp(long cacheTimestamp) {
        mCacheTimestamp = cacheTimestamp;
    }
}
