package com.nd.smartcan.accountclient.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 用户数量
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserAmount {

    @JsonProperty("user_amount")
    private long mUserAmount;

    @JsonIgnore
    public long getUserAmount() {
        return mUserAmount;
    }
}
