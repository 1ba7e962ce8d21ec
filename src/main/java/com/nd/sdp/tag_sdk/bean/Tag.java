/*
 * A Jackson model of one tag. Fields are bound by snake_case JSON keys, unknown keys are ignored,
 * and create and update times go through ServerTimeDeserialize. Outside code can only read it:
 * every getter returns its field directly except the display-name map, which is copied into
 * strings.
 */
package com.nd.sdp.tag_sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.tag_sdk.serialize.ServerTimeDeserialize;

import java.util.HashMap;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Tag {
    @JsonProperty("id")
    private long mId;
    @JsonProperty("tag_name")
    private String mName;
    @JsonProperty("tag_description")
    private String mDescription;
    /**
     * Values are kept as raw Objects and turned into strings only on read.
     */
    @JsonProperty("global_display_name")
    private Map<String,Object> mGloableDisplayName;
    @JsonProperty("order_num")
    private long mOrderNum;
    @JsonProperty("tag_dimension_id")
    private long mDimensionId;
    @JsonProperty("parent_id")
    private long mParentId;
    @JsonProperty("tenant_id")
    private String mTenantId;
    @JsonProperty("create_time")
    @JsonDeserialize(using = ServerTimeDeserialize.class)
    private long mCreateTime;
    @JsonProperty("update_time")
    @JsonDeserialize(using = ServerTimeDeserialize.class)
    private long mUpdateTime;

    /**
     * Tag status codes: 1 is normal, 0 is deleted. No field of this class holds a status.
     */
    public static final int TAG_STATUS_NORMAL = 1;
    public static final int TAG_STATUS_DELETE = 0;

    public long getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getDescription() {
        return mDescription;
    }

    /**
     * Builds a new map on every call, empty rather than null when the key is missing. Null values
     * are dropped and the rest are converted with toString. For example,
     * {"en":"Math","n":5,"x":null} becomes {"en":"Math","n":"5"}. Changing the result does not
     * affect the tag.
     */
    public Map<String, String> getGloableDisplayName() {
        Map<String, String> realGlobal = new HashMap<>();
        if (mGloableDisplayName == null) {
            return realGlobal;
        }
        for (String key : mGloableDisplayName.keySet()) {
            Object o = mGloableDisplayName.get(key);
            String strValue = o == null ? null : o.toString();
            if (strValue != null)
                realGlobal.put(key,strValue.toString());
        }
        return realGlobal;
    }

    public long getOrderNum() {
        return mOrderNum;
    }

    public long getDimensionId() {
        return mDimensionId;
    }

    public long getParentId() {
        return mParentId;
    }

    public String getTenantId() {
        return mTenantId;
    }

    /**
     * The value comes from ServerTimeDeserialize, and it stays 0 if the JSON has no create_time
     * key.
     */
    public long getCreateTime() {
        return mCreateTime;
    }

    public long getUpdateTime() {
        return mUpdateTime;
    }
}
