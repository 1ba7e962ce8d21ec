package com.nd.sdp.live.core.list.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * 主播资料：性别 1 男 2 女；关注状态 0/2 未关注，1/3 已关注（3 为互相关注）。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AnchorUser implements Serializable {

    @JsonProperty("user_id")
    private long user_id;

    @JsonProperty("nickName")
    private String nickName;

    @JsonProperty("signature")
    private String signature;

    @JsonProperty("gender")
    private long gender;

    @JsonProperty("age")
    private String age;

    @JsonProperty("area")
    private String area;

    @JsonProperty("follow_num")
    private long follow_num;

    @JsonProperty("anchor_num")
    private long anchor_num;

    @JsonProperty("follow_status")
    private long follow_status;

    public AnchorUser() {
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public long getGender() {
        return gender;
    }

    public void setGender(long gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public long getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(long follow_num) {
        this.follow_num = follow_num;
    }

    public long getAnchor_num() {
        return anchor_num;
    }

    public void setAnchor_num(long anchor_num) {
        this.anchor_num = anchor_num;
    }

    public long getFollow_status() {
        return follow_status;
    }

    public void setFollow_status(long follow_status) {
        this.follow_status = follow_status;
    }
}
