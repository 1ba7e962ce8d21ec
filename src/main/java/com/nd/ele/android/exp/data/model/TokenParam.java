/*
 * Holds a token response read from JSON: the token, a policy, a string to sign and two time
 * values. Only getters are offered.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TokenParam {
    @JsonProperty("date_time")
    private String dateTime;

    @JsonProperty("token")
    private String token;

    @JsonProperty("policy")
    private String policy;

    /**
     * Kept as the raw string from the response. Nothing here parses it or compares it to the
     * current time.
     */
    @JsonProperty("expire_at")
    private String expireAt;

    @JsonProperty("string_to_sign")
    private String stringToSign;

    public String getDateTime() {
        return dateTime;
    }

    public String getToken() {
        return token;
    }

    public String getPolicy() {
        return policy;
    }

    public String getExpireAt() {
        return expireAt;
    }

    public String getStringToSign() {
        return stringToSign;
    }
}
