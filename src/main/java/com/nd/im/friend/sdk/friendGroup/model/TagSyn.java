/*
 * One group sync entry with an action code, a rev number and the group data, read from the keys
 * action, rev and info.
 */
package com.nd.im.friend.sdk.friendGroup.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 拉取分组信息Item
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TagSyn {
    @JsonProperty("action")
    public int action;

    @JsonProperty("rev")
    public long rev;

    @JsonProperty("info")
    public FriendGroup info;
}
