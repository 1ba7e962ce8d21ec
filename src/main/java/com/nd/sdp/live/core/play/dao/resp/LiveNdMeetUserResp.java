package com.nd.sdp.live.core.play.dao.resp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * 连麦用户信息。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveNdMeetUserResp implements Serializable {

    @JsonProperty("uid")
    private String uid;

    @JsonProperty("userName")
    private String userName;

    public LiveNdMeetUserResp() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
