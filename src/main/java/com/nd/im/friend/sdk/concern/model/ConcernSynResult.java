/*
 * One batch of the concern sync feed from GetConcernSynDao: the list of changes and a flag read
 * from key e.
 */
package com.nd.im.friend.sdk.concern.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConcernSynResult {
    @JsonProperty("items")
    @JsonDeserialize(contentAs = ConcernSyn.class)
    public List<ConcernSyn> concernSyns;

    /**
     * Mapped from the short JSON key e; its values are not interpreted anywhere in this package.
     */
    @JsonProperty("e")
    public int end;
}
