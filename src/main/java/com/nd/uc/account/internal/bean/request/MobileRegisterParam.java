/*
 * Request body for registering by mobile number: it carries the country code, SMS code, password,
 * nickname, auto-login flag and optional organization login details. Callers fill it through
 * setters, and Jackson writes the annotated fields.
 */
package com.nd.uc.account.internal.bean.request;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class MobileRegisterParam {
    
    @JsonProperty("session_id")
    private String mSessionId;
    
    @JsonProperty("mobile")
    private String mMobile;    
    
    /**
     * Sent next to mobile, so the number is read together with this country code.
     */
    @JsonProperty("country_code")
    private String mCountryCode;

    @JsonProperty("sms_code")
    private String mSmsCode;
    
    @JsonProperty("password")    
    private String mPassword;
    
    @JsonProperty("nick_name")
    private String mNickName;
    
    /**
     * Both booleans default to false when not set.
     */
    @JsonProperty("auto_login")
    private boolean mAutoLogin;
    
    @JsonProperty("is_org_login")
    private boolean mIsOrgLogin;
    
    @JsonProperty("org_code")
    private String mOrgCode;
    
    /**
     * Defaults to 0 when not set.
     */
    @JsonProperty("node_id")
    private long mNodeId;

    public void setMobile(String mobile) {
        mMobile = mobile;
    }    

    public void setPassword(String password) {
        mPassword = password;
    }

    public void setSmsCode(String smsCode) {
        mSmsCode = smsCode;
    }    

    public void setNickName(String nickName) {
        mNickName = nickName;
    } 
    
    public void setCountryCode(String countryCode) {
        mCountryCode = countryCode;
    } 
    
    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    } 
    
    public void setAutoLogin(boolean autoLogin) {
        mAutoLogin = autoLogin;
    }
    
    public void setIsOrgLogin(boolean isOrgLogin) {
        mIsOrgLogin = isOrgLogin;
    }
    
    public void setOrgCode(String orgCode) {
        mOrgCode = orgCode;
    }

    public void setNodeId(long nodeId) {
        mNodeId = nodeId;
    }
}
