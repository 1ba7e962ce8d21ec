/*
 * Jackson-bound result of the role-permission request. The JSON "items" array becomes a list of
 * RoleInfo, and unknown properties are skipped.
 */
package com.nd.anroid.im.groupshare.sdk.domainModel.permission;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.Serializable;
import java.util.List;

import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

/**
 * 角色权限接口返回结果
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RoleInfoList implements Serializable {

    /**
     * If the JSON has no "items", the list stays null and getRoleList returns null.
     */
    @JsonProperty("items")
    @JsonDeserialize(contentAs = RoleInfo.class)
    private List<RoleInfo> mRoleList;

    public List<RoleInfo> getRoleList() {
        return mRoleList;
    }

    public void setRoleList(List<RoleInfo> roleList) {
        this.mRoleList = roleList;
    }
}
