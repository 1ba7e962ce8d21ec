package com.nd.smartcan.accountclient.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.smartcan.accountclient.core.Role;

import java.util.List;

/**
 * 角色列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RoleList {

    @JsonProperty("items")
    private List<Role> mItems;

    @JsonIgnore
    public List<Role> getItems() {
        return mItems;
    }
}
