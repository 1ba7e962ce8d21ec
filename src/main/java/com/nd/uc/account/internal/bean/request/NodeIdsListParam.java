/*
 * Request body carrying a list of node ids under the node_ids key, taken from the constructor.
 */
package com.nd.uc.account.internal.bean.request;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class NodeIdsListParam {

    @JsonProperty("node_ids")
    private List<Long> mNodeIds;

    /**
     * Keeps the given list by reference.
     */
    public NodeIdsListParam(List<Long> nodeIds) {
        this.mNodeIds = nodeIds;
    }
}
