package com.nd.sdp.live.core.play.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * 关注/粉丝列表中的一个用户。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConcernDetailedAnchorListEntity implements Serializable {

    @JsonProperty("user_id")
    private long user_id;

    @JsonProperty("nickName")
    private String nickName;

    @JsonProperty("signature")
    private String signature;

    @JsonProperty("gender")
    private long gender;

    @JsonProperty("follow_status")
    private long follow_status;

    @JsonProperty("follow_mutual")
    private boolean follow_mutual;

    @JsonProperty("bid")
    private String bid;

    public ConcernDetailedAnchorListEntity() {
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

    public long getFollow_status() {
        return follow_status;
    }

    public void setFollow_status(long follow_status) {
        this.follow_status = follow_status;
    }

    public boolean isFollow_mutual() {
        return follow_mutual;
    }

    public void setFollow_mutual(boolean follow_mutual) {
        this.follow_mutual = follow_mutual;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }
}
