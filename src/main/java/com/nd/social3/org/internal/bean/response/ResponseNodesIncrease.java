/*
 * Reads a response holding a batch of node records as DbBeanNodeInfo, together with a string key
 * returned alongside them.
 */
package com.nd.social3.org.internal.bean.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.social3.org.internal.data.DbBeanNodeInfo;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ResponseNodesIncrease extends BaseResponse {

    /**
     * Each element is built as a DbBeanNodeInfo. The list is null when "items" is missing.
     */
    @JsonProperty("items")
    @JsonDeserialize(contentAs = DbBeanNodeInfo.class)
    private List<DbBeanNodeInfo> mDbBeanNodeInfos;

    /**
     * Stored exactly as received. It is null when the response has no "key".
     */
    @JsonProperty("key")
    private String mKey;

    public List<DbBeanNodeInfo> getDbBeanNodeInfos() {
        return mDbBeanNodeInfos;
    }

    public String getKey() {
        return mKey;
    }
}
