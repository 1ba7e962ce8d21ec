/*
 * Jackson-mapped response exposing a token string and a server_time value as public fields.
 * Unknown keys are ignored, and the rest comes from MarsNetEntity.
 */
package com.nd.sdp.livepush.core.common.dao.bean.dao.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.livepush.core.base.dao.MarsNetEntity;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TokenEntity extends MarsNetEntity {

    @JsonProperty("token")
    public String token;

    @JsonProperty("server_time")
    public long server_time;
}
