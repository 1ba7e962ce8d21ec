package com.nd.sdp.livepush.core.mlivepush.dao.req;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * 推流端发送 VIP 弹幕。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveVipDanmakuSendRequest implements Serializable {

    @JsonProperty("msg")
    private String msg;

    @JsonProperty("type")
    private long type;

    public LiveVipDanmakuSendRequest() {
    }

    public LiveVipDanmakuSendRequest(long type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }
}
