/*
 * Pairs a node id with a count read from the node_id and count JSON keys. A key missing from the
 * input leaves its field at zero, and unknown keys are ignored.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class CountWithNodeIdInternal {
    @JsonProperty("node_id")
    private long mNodeId;

    @JsonProperty("count")
    private int mCount;

    public long getNodeId() {
        return mNodeId;
    }

    public int getCount() {
        return mCount;
    }
}
