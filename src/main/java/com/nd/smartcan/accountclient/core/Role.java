package com.nd.smartcan.accountclient.core;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 用户在某个 realm 下的角色
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Role implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("role_id")
    private long mRoleId;

    @JsonProperty("role_name")
    private String mRoleName;

    @JsonProperty("realm")
    private String mRealm;

    @JsonIgnore
    public long getRoleId() {
        return mRoleId;
    }

    @JsonIgnore
    public String getRoleName() {
        return mRoleName;
    }

    @JsonIgnore
    public String getRealm() {
        return mRealm;
    }
}
