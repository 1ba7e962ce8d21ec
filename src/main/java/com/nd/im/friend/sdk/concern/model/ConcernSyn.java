/*
 * One entry of the concern sync feed: its revision, an action code and the affected Concern,
 * parsed with unknown keys ignored.
 */
package com.nd.im.friend.sdk.concern.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConcernSyn {
    @JsonProperty("rev")
    public long rev;

    @JsonProperty("action")
    public int action;

    @JsonProperty("info")
    public Concern info;
}
