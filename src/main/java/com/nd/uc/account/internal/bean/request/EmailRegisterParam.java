/*
 * Request body for registering by email, using a code, password, nickname, auto-login flag,
 * language and optional organization login details. Callers fill it through setters, and Jackson
 * writes each annotated field under its snake_case name.
 */
package com.nd.uc.account.internal.bean.request;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class EmailRegisterParam {
    
    @JsonProperty("session_id")
    private String mSessionId;
    
    @JsonProperty("email")
    private String mEmail;
    
    @JsonProperty("email_code")
    private String mEmailCode;
        
    @JsonProperty("password")    
    private String mPassword;
    
    @JsonProperty("nick_name")
    private String mNickName;
    
    /**
     * As a primitive, the verification mode holds 0 unless set, so a value is always present,
     * whereas unset string fields stay null.
     */
    @JsonProperty("email_verification_mode")
    private int mEmailVerificationMode;
    
    /**
     * Both this and is_org_login default to false when no setter is called.
     */
    @JsonProperty("auto_login")
    private boolean mAutoLogin;    
    
    @JsonProperty("lang")    
    private String mLang;   
    
    @JsonProperty("is_org_login")
    private boolean mIsOrgLogin;
    
    /**
     * The org code and node id below go with is_org_login. The class itself does not enforce that
     * they are set together.
     */
    @JsonProperty("org_code")
    private String mOrgCode;
    
    /**
     * Defaults to 0 when not set.
     */
    @JsonProperty("node_id")
    private long mNodeId;

    public void setEmailVerificationMode(int emailVerificationMode) {
        mEmailVerificationMode = emailVerificationMode;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setEmailCode(String emailCode) {
        mEmailCode = emailCode;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public void setNickName(String nickName) {
        mNickName = nickName;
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
    public void setLang(String lang) {
        mLang = lang;
    }
    
    public void setOrgCode(String orgCode) {
        mOrgCode = orgCode;
    }

    public void setNodeId(long nodeId) {
        mNodeId = nodeId;
    }
}
