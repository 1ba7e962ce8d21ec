package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;

/**
 * 可见范围配置：type 为可见类型，nodes 为可见的组织节点
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VisibleConfig implements Serializable {

    @JsonProperty("type")
    private int type;

    @JsonProperty("nodes")
    private List<Long> nodes;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<Long> getNodes() {
        return nodes;
    }

    public void setNodes(List<Long> nodes) {
        this.nodes = nodes;
    }
}
