/*
 * Revision numbers per data kind, read from JSON keys tag_rev, friend_rev, blacklist_rev,
 * concern_rev and request_rev; absent keys leave the field at 0.
 */
package com.nd.im.friend.sdk.friend.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FriendSynRevison {
    @JsonProperty("tag_rev")
    public long tagRev;

    @JsonProperty("friend_rev")
    public long friendRev;

    @JsonProperty("blacklist_rev")
    public long blackListRev;

    @JsonProperty("concern_rev")
    public long concernRev;

    @JsonProperty("request_rev")
    public long requestRev;
}
