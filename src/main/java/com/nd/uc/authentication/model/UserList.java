package com.nd.uc.authentication.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 批量获取的用户列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class UserList {

    @JsonProperty("items")
    private List<User> mItems;

    @JsonIgnore
    public List<User> getItems() {
        return mItems;
    }
}
