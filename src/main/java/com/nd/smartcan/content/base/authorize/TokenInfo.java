package com.nd.smartcan.content.base.authorize;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A content service token, as the business server hands it out. expireAt is in epoch
 * milliseconds; errorInfo is set instead of the token when the server refuses one.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TokenInfo {

    @JsonProperty("token")
    public String token;

    @JsonProperty("policy")
    public String policy;

    @JsonProperty("date_time")
    public String dateTime;

    @JsonProperty("expire_at")
    public String expireAt;

    @JsonProperty("error_info")
    public String errorInfo;
}
