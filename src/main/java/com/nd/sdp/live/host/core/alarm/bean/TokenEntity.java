/*
 * Login reply read by MarsBaseDao.RequestAndSaveToken: server_time sets the stored clock offset,
 * and token is sent as a request header.
 */
package com.nd.sdp.live.host.core.alarm.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TokenEntity extends MarsNetEntity {
    @JsonProperty("server_time")
    public long server_time;
    @JsonProperty("token")
    public String token;
}
