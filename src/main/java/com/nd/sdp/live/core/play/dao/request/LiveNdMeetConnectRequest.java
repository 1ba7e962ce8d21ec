package com.nd.sdp.live.core.play.dao.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * 连麦申请/取消。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveNdMeetConnectRequest implements Serializable {

    @JsonProperty("status")
    private boolean status;

    @JsonProperty("userName")
    private String userName;

    public LiveNdMeetConnectRequest() {
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
