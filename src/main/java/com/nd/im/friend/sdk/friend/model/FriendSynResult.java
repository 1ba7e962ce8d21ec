/*
 * Friend sync entries read from items as FriendSyn objects, plus the int at JSON key e stored in
 * end.
 */
package com.nd.im.friend.sdk.friend.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

public class FriendSynResult {
    @JsonProperty("items")
    @JsonDeserialize(contentAs = FriendSyn.class)
    public List<FriendSyn> friendSyns;

    @JsonProperty("e")
    public int end;
}
