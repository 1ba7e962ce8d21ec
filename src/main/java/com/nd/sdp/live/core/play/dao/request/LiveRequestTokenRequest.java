/*
 * Fixed request pairing a channel with a user id; it has no getters, so Jackson finds the two
 * private fields through their @JsonProperty annotations.
 */
package com.nd.sdp.live.core.play.dao.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * <p>Title:LiveRequestTokenRequest.java</p>
 * <p>Description:获取token请求</p>
 */

public class LiveRequestTokenRequest implements Serializable{
    @JsonProperty("channel")
    private String channel;
    @JsonProperty("userid")
    private String userid;

    public LiveRequestTokenRequest(String channel, String userid) {
        this.channel = channel;
        this.userid = userid;
    }
}
