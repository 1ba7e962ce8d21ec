package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * 批量获取资源（试卷、试题）时的一项：资源 id 及其所在容器 id
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResourceParam implements Serializable {

    @JsonProperty("id")
    private String id;

    @JsonProperty("container_id")
    private String containerId;

    public ResourceParam() {
    }

    public ResourceParam(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContainerId() {
        return containerId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }
}
