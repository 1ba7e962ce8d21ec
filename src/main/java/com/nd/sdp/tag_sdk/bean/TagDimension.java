/*
 * A Jackson model of one tag dimension; a tag's getDimensionId refers to this id. Keys are bound
 * by snake_case names, unknown keys are ignored, and the two timestamps are converted by
 * ServerTimeDeserialize.
 */
package com.nd.sdp.tag_sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.tag_sdk.serialize.ServerTimeDeserialize;

import java.util.HashMap;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TagDimension {
    @JsonProperty("id")
    private long mId;
    @JsonProperty("tag_dimension_name")
    private String mName;
    /**
     * Values are kept as Objects and turned into strings by getGlobalNames.
     */
    @JsonProperty("global_tag_dimension_name")
    private Map<String,Object> mGlobalNames;
    @JsonProperty("order_num")
    private long mOrderNum;
    @JsonProperty("tag_dimension_description")
    private String mDescription;
    /**
     * Holds 0 if tag_dimension_group_id is absent.
     */
    @JsonProperty("tag_dimension_group_id")
    private long mGroupId;
    @JsonProperty("tenant_id")
    private String mTenantId;
    @JsonProperty("create_time")
    @JsonDeserialize(using = ServerTimeDeserialize.class)
    private long mCreateTime;
    @JsonProperty("update_time")
    @JsonDeserialize(using = ServerTimeDeserialize.class)
    private long mUpdateTime;

    public long getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    /**
     * Returns a new string map on every call, never null. A null value is skipped and any other
     * value is passed through toString. For example, {"zh":"学科","v":2} gives {"zh":"学科","v":"2"}.
     */
    public Map<String, String> getGlobalNames() {
        Map<String, String> realGlobal = new HashMap<>();
        if (mGlobalNames == null) {
            return realGlobal;
        }
        for (String key : mGlobalNames.keySet()) {
            Object o = mGlobalNames.get(key);
            String strValue = o == null ? null : o.toString();
            if (strValue != null)
                realGlobal.put(key,strValue.toString());
        }
        return realGlobal;
    }

    public long getOrderNum() {
        return mOrderNum;
    }

    public String getDescription() {
        return mDescription;
    }

    public long getGroupId() {
        return mGroupId;
    }

    public String getTenantId() {
        return mTenantId;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public long getUpdateTime() {
        return mUpdateTime;
    }
}
