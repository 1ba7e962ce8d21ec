/*
 * Jackson fills key and resourceId from the JSON fields "key" and "id"; nothing here sets or
 * changes them.
 */
package com.nd.sdp.ele.android.video.common.proxy.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ResourceKeyVo {

    @JsonProperty("key")
    private String key;
    @JsonProperty("id")
    private String resourceId;

    public String getKey() {
        return key;
    }

    public String getResourceId() {
        return resourceId;
    }
}
