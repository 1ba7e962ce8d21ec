package com.nd.im.friend.sdk.friendGroup.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

/**
 * 好友分组列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetFriendGroupResult {

    @JsonProperty("items")
    @JsonDeserialize(contentAs = FriendGroup.class)
    private List<FriendGroup> list;

    public List<FriendGroup> getList() {
        return list;
    }

    public void setList(List<FriendGroup> list) {
        this.list = list;
    }
}
