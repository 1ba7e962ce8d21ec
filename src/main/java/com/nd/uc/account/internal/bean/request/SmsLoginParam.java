/*
 * Carries the mobile number, SMS code, session id and country code of an SMS login request, to be
 * written to JSON. Getters and setters are not auto-detected, so Jackson uses only the annotated
 * fields and their snake_case names.
 */
package com.nd.uc.account.internal.bean.request;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 短信验证登录参数
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class SmsLoginParam {
    /**
     * Each field stays null until its setter is called.
     */
    @JsonProperty("mobile")
    private String mMobile;
    @JsonProperty("sms_code")
    private String mSmsCode;
    @JsonProperty("session_id")
    private String mSessionId;
    @JsonProperty("country_code")
    private String mCountryCode;

    public void setCountryCode(String countryCode) {
        mCountryCode = countryCode;
    }

    public void setMobile(String mobile) {
        mMobile = mobile;
    }

    public void setSmsCode(String smsCode) {
        mSmsCode = smsCode;
    }

    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }
}
