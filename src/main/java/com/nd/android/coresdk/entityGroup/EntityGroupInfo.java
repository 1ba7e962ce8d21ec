/*
 * Wraps a JSON reply that carries a total count and an items list of EntityGroup entries, and lets
 * callers take its first entry.
 */
package com.nd.android.coresdk.entityGroup;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EntityGroupInfo {
    @JsonProperty(value = "total")
    @JsonDeserialize(contentAs = Integer.class)
    private int total;
    @JsonProperty(value = "items")
    @JsonDeserialize(contentAs = EntityGroup.class)
    private List<EntityGroup> members;

    /**
     * Returns null when items is absent or empty, and otherwise only the first entry; total is
     * never consulted.
     */
    public EntityGroup getEntityGroup() {
        if (members == null || members.size() == 0) return null;
        return members.get(0);
    }
}
