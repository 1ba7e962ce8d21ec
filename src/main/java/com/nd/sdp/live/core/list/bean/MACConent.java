package com.nd.sdp.live.core.list.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * 问答页面拿到的 MAC 鉴权内容。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MACConent implements Serializable {

    @JsonProperty("access_token")
    private String access_token;

    @JsonProperty("mac")
    private String mac;

    @JsonProperty("nonce")
    private String nonce;

    public MACConent() {
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }
}
