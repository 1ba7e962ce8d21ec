/*
 * One friend-request sync entry: an int action code, the FriendRequest in info, and its revision
 * number; unknown JSON keys are ignored.
 */
package com.nd.im.friend.sdk.friend.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FriendRequestSyn {

    @JsonProperty(value = "action")
    public int action;

    @JsonProperty(value = "info")
    public FriendRequest info;

    @JsonProperty(value = "rev")
    public long rev;
}
