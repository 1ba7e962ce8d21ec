/*
 * One page of friend requests: the items list deserialized as FriendRequest objects, plus the
 * count read from the total key.
 */
package com.nd.im.friend.sdk.friend.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

public class FriendRequestResult {
    @JsonProperty("items")
    @JsonDeserialize(contentAs = FriendRequest.class)
    public List<FriendRequest> items;

    @JsonProperty("total")
    public int total;
}
