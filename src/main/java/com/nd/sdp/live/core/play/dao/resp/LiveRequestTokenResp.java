/*
 * Token response with the app id, token, channel, nonce, user id, timestamp and a list of gslb
 * strings; it has getters only and is filled by Jackson from JSON.
 */
package com.nd.sdp.live.core.play.dao.resp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

import java.io.Serializable;
import java.util.List;

/**
 * <p>Title:LiveRequestTokenResp.java</p>
 * <p>Description:获取Token返回实体</p>
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveRequestTokenResp extends MarsNetEntity implements Serializable{
    @JsonProperty("appid")
    private String appid;
    @JsonProperty("token")
    private String token;
    @JsonProperty("gslb")
    private List<String> gslb;
    @JsonProperty("channel")
    private String channel;
    @JsonProperty("nonce")
    private String nonce;
    @JsonProperty("userid")
    private String userid;
    @JsonProperty("timestamp")
    private long timestamp;

    public String getAppid() {
        return appid;
    }

    public String getToken() {
        return token;
    }

    public String[] getGslb() {
        // Copies the list into a new array of the same size, keeping list order, so a two-element
        // list gives a two-element array; gslb must be non-null, because its size is read first.
        String[] strings = new String[gslb.size()];
        return gslb.toArray(strings);
    }

    public String getChannel() {
        return channel;
    }

    public String getNonce() {
        return nonce;
    }

    public String getUserid() {
        return userid;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
