/*
 * One friend sync entry from JSON: an int action code, the Friend record in info, and its rev;
 * extra keys are ignored.
 */
package com.nd.im.friend.sdk.friend.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.im.friend.sdk.friend.Friend;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FriendSyn {
    @JsonProperty(value = "action")
    public int action;

    @JsonProperty(value = "info")
    public Friend info;

    @JsonProperty(value = "rev")
    public long rev;
}
