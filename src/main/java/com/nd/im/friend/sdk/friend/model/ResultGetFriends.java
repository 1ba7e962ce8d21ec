package com.nd.im.friend.sdk.friend.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.im.friend.sdk.friend.Friend;

import java.util.List;

/**
 * 好友列表的一页：本页的好友及好友总数
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetFriends {

    @JsonProperty("items")
    @JsonDeserialize(contentAs = Friend.class)
    private List<Friend> list;

    @JsonProperty("total")
    private int total;

    public List<Friend> getList() {
        return list;
    }

    public void setList(List<Friend> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
