/*
 * Read-only token parameters filled by the JSON mapper from snake_case keys. Every field is a
 * String, dateTime and expireAt included, so no date parsing or expiry check happens here. There
 * are no setters, so values come only from deserialization through the annotated fields.
 */
package com.nd.hy.android.enroll.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * AccessTokenParam Entity
 *
 */

public class TokenParam {

    @JsonProperty("date_time")
    private String dateTime;
    @JsonProperty("expire_at")
    private String expireAt;
    @JsonProperty("policy")
    private String policy;
    @JsonProperty("string_to_sign")
    private String stringToSign;
    @JsonProperty("token")
    private String token;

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
