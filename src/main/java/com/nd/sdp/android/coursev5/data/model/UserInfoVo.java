/*
 * Basic user profile from JSON; the "icon" key fills avatarUrl and "org_exinfo" fills orgInfo, so
 * field and key names differ.
 */
package com.nd.sdp.android.coursev5.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class UserInfoVo implements Serializable {

    @JsonProperty("display_name")
    public String displayName;
    @JsonProperty("org_exinfo")
    public OrgExtInfo orgInfo;
    @JsonProperty("user_id")
    public String userId;
    @JsonProperty("user_name")
    public String userName;
    @JsonProperty("icon")
    public String avatarUrl;

}
