/*
 * Read-only CsToken view of a token payload holding a policy, the token string, an expiry and a
 * date-time. Both time values are kept as the raw Strings received, with no parsing, so any format
 * check falls to the caller. The date_time key lands in mDataTime, which getDataTime returns.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.uc.account.bean.CsToken;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class CsTokenInternal implements CsToken {
    @JsonProperty("policy")
    private String mPolicy;

    @JsonProperty("token")
    private String mToken;

    @JsonProperty("expires_at")
    private String mExpiresAt;

    @JsonProperty("date_time")
    private String mDataTime;

    @Override
    public String getDataTime() {
        return mDataTime;
    }

    @Override
    public String getExpiresAt() {
        return mExpiresAt;
    }

    @Override
    public String getToken() {
        return mToken;
    }

    @Override
    public String getPolicy() {
        return mPolicy;
    }
}
