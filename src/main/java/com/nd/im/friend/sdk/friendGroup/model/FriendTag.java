/*
 * Holds a friend's group id read from the JSON key "tag_id".
 */
package com.nd.im.friend.sdk.friendGroup.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 获取某好友tag返回结果
 */

public class FriendTag {
    @JsonProperty("tag_id")
    public long tagId;
}
