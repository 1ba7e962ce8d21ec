package com.nd.hy.android.enroll.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 手机号及验证码
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PhoneCode {

    @JsonProperty("mobile")
    private String mobile;

    @JsonProperty("code")
    private String code;

    public PhoneCode() {
    }

    public PhoneCode(String mobile) {
        this.mobile = mobile;
    }

    public PhoneCode(String mobile, String code) {
        this.mobile = mobile;
        this.code = code;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
