/*
 * User display data mapped by Jackson: a numeric user id, several name variants, a creation time,
 * nested organization info, and an icon value. userId is a primitive long, so a response without
 * user_id reads as 0. The string and object fields read as null when absent. The class picks none
 * of the name variants; callers decide which of the name, nickname or display names to show.
 */
package com.nd.hy.android.enroll.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 用户信息bean
 */
public class UcUserDisplayFacade {

    /**
     * Primitive long, so 0 cannot be told apart from a missing id.
     */
    @JsonProperty("user_id")
    private long userId;

    @JsonProperty("user_name")
    private String userName;

    @JsonProperty("nick_name")
    private String nickName;

    @JsonProperty("nick_name_full")
    private String nickNameFull;

    @JsonProperty("nick_name_short")
    private String nickNameShort;

    @JsonProperty("create_time")
    private String createTime;

    /**
     * Nested object mapped from "org_exinfo". It is null when the key is absent, and the getter
     * returns it as is.
     */
    @JsonProperty("org_exinfo")
    private UcOrgExInfo orgExInfo;

    /**
     * Display name and real display name are separate fields, each set independently by the
     * mapper. Neither falls back to the nickname or user name here.
     */
    @JsonProperty("display_name")
    private  String displayName;

    @JsonProperty("display_real_name")
    private  String displayRealName;

    /**
     * Stored as the raw string from the response, with nothing resolved or loaded here.
     */
    @JsonProperty("icon")
    private String icon;


    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickNameFull() {
        return nickNameFull;
    }

    public void setNickNameFull(String nickNameFull) {
        this.nickNameFull = nickNameFull;
    }

    public String getNickNameShort() {
        return nickNameShort;
    }

    public void setNickNameShort(String nickNameShort) {
        this.nickNameShort = nickNameShort;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public UcOrgExInfo getOrgExInfo() {
        return orgExInfo;
    }

    public void setOrgExInfo(UcOrgExInfo orgExInfo) {
        this.orgExInfo = orgExInfo;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayRealName() {
        return displayRealName;
    }

    public void setDisplayRealName(String displayRealName) {
        this.displayRealName = displayRealName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
