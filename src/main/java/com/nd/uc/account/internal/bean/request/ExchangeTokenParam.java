/*
 * Request body for exchanging a token, chosen by an integer exchange type and carrying a session,
 * user and account identifiers, a password and an identify code. It is filled by setters and
 * written by Jackson from its fields.
 */
package com.nd.uc.account.internal.bean.request;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExchangeTokenParam {

    /**
     * Primitive, so it stays 0 unless setExchangeType is called.
     */
    @JsonProperty("exchange_type")
    private int mExchangeType;

    @JsonProperty("session_id")
    private String mSessionId;

    /**
     * The user and account ids are carried as strings here, while UserInternal holds them as long
     * values.
     */
    @JsonProperty("user_id")
    private String mUserId;

    @JsonProperty("account_id")
    private String mAccountId;

    @JsonProperty("password")
    private String mPassword;

    @JsonProperty("identify_code")
    private String mIdentifyCode;

    public void setExchangeType(int exchangeType) {
        mExchangeType = exchangeType;
    }

    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public void setAccountId(String accountId) {
        mAccountId = accountId;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public void setIdentifyCode(String identifyCode) {
        mIdentifyCode = identifyCode;
    }
}
