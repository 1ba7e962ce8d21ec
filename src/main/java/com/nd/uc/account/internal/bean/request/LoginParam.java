/*
 * Request body for logging in by login name, with a name type, account type, country code,
 * password, session and identify code, plus optional organization and node scope. Setters fill it,
 * and Jackson writes the annotated fields under their snake_case names.
 */
package com.nd.uc.account.internal.bean.request;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginParam {

    @JsonProperty("session_id")
    private String mSessionId;

    @JsonProperty("password")
    private String mPassword;

    @JsonProperty("org_code")
    private String mOrgCode;

    /**
     * Account type and login name type are plain strings. The class does not check their values.
     */
    @JsonProperty("account_type")
    private String mAccountType;

    @JsonProperty("country_code")
    private String mCountryCode;

    @JsonProperty("login_name")
    private String mLoginName;

    @JsonProperty("login_name_type")
    private String mLoginNameType;

    /**
     * Defaults to false, and node_id below defaults to 0, when not set.
     */
    @JsonProperty("is_org_login")
    private boolean mIsOrgLogin;

    @JsonProperty("node_id")
    private long mNodeId;

    /**
     * Stays null unless setIdentifyCode is called.
     */
    @JsonProperty("identify_code")
    private String mIdentifyCode;

    public void setLoginNameType(String loginNameType) {
        mLoginNameType = loginNameType;
    }

    public void setLoginName(String loginName) {
        mLoginName = loginName;
    }

    public void setAccountType(String accountType) {
        mAccountType = accountType;
    }

    public void setCountryCode(String countryCode) {
        mCountryCode = countryCode;
    }

    public void setOrgCode(String orgCode) {
        mOrgCode = orgCode;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    public void setIdentifyCode(String identifyCode) {
        mIdentifyCode = identifyCode;
    }

    public void setIsOrgLogin(boolean isOrgLogin) {
        mIsOrgLogin = isOrgLogin;
    }

    public void setNodeId(long nodeId) {
        mNodeId = nodeId;
    }
}
