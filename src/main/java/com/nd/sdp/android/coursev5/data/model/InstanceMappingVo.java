/*
 * Read-only pair of an id and an instance id, filled by Jackson from JSON and exposed only through
 * getters.
 */
package com.nd.sdp.android.coursev5.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class InstanceMappingVo {

    @JsonProperty("id")
    private String id;

    public String getInstanceId() {
        return instanceId;
    }

    public String getId() {
        return id;
    }

    @JsonProperty("instance_id")
    private String instanceId;
}
