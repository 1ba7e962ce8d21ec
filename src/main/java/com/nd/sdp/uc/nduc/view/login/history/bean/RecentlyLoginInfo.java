/*
 * Holds one recently used login account as a Jackson-mapped bean that also implements
 * Serializable. Getter and setter auto-detection is switched off, so JSON is read and written only
 * through the @JsonProperty fields under their snake_case keys. Unknown keys are ignored rather
 * than failing the read. The accessors pass values straight through, except getLoginMode, which
 * derives a LoginMode from the stored login-name code and is not part of the JSON.
 */
package com.nd.sdp.uc.nduc.view.login.history.bean;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.uc.nduc.bean.LoginMode;

import java.io.Serializable;

/**
 * 最近登录账号信息
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecentlyLoginInfo implements Serializable{

    @JsonProperty("account")
    private String mAccount;

    @JsonProperty("account_type")
    private String mAccountType;

    @JsonProperty("org_name")
    private String mOrgName;

    /**
     * Numeric ids are primitives, so they hold 0 when their keys are absent from the JSON.
     */
    @JsonProperty("org_id")
    private long mOrgId;

    @JsonProperty("org_code")
    private String mOrgCode;

    @JsonProperty("user_id")
    private long mUserId;

    /**
     * Stored under the key "login_type", although it holds the login-name code that getLoginMode
     * converts.
     */
    @JsonProperty("login_type")
    private int mLoginNameCode;

    @JsonProperty("platform")
    private String mPlatform;

    @JsonProperty("mobile_region")
    private String mMobileRegion;


    @JsonProperty("nick_name")
    private String mNickName;

    @JsonProperty("org_user_code")
    private String mOrgUserCode;


    public String getAccount() {
        return mAccount;
    }

    public void setAccount(String account) {
        mAccount = account;
    }

    public String getAccountType() {
        return mAccountType;
    }

    public void setAccountType(String accountType) {
        mAccountType = accountType;
    }

    public String getOrgName() {
        return mOrgName;
    }

    public void setOrgName(String orgName) {
        mOrgName = orgName;
    }

    public long getOrgId() {
        return mOrgId;
    }

    public void setOrgId(long orgId) {
        mOrgId = orgId;
    }

    public String getOrgCode() {
        return mOrgCode;
    }

    public void setOrgCode(String orgCode) {
        mOrgCode = orgCode;
    }

    public String getMobileRegion() {
        return mMobileRegion;
    }

    public void setMobileRegion(String mobileRegion) {
        mMobileRegion = mobileRegion;
    }
    public long getUserId() {
        return mUserId;
    }

    public void setUserId(long userId) {
        mUserId = userId;
    }

    public int getLoginNameCode() {
        return mLoginNameCode;
    }

    public void setLoginNameCode(int loginNameCode) {
        mLoginNameCode = loginNameCode;
    }

    public String getPlatform() {
        return mPlatform;
    }

    public void setPlatform(String platform) {
        mPlatform = platform;
    }

    public String getNickName() {
        return mNickName;
    }

    public void setNickName(String nickName) {
        mNickName = nickName;
    }


    public String getOrgUserCode() {
        return mOrgUserCode;
    }

    public void setOrgUserCode(String mOrgUserCode) {
        this.mOrgUserCode = mOrgUserCode;
    }

    /**
     * Computed on each call from mLoginNameCode, so a later setLoginNameCode changes the mode
     * returned; codes with no match are handled by LoginMode, not here.
     */
    public LoginMode getLoginMode() {
        return LoginMode.Companion.getLoginModeByCode(getLoginNameCode());
    }
}
