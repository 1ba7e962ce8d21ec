/*
 * One page of concerns as returned by GetConcernDao: the total count plus the items array, with
 * unknown keys ignored.
 */
package com.nd.im.friend.sdk.concern.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConcernListResult {

    @JsonProperty("total")
    public long total;

    /**
     * contentAs makes Jackson build Concern objects for each element of items.
     */
    @JsonProperty("items")
    @JsonDeserialize(contentAs = Concern.class)
    public List<Concern> concernList;
}
