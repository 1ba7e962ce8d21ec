/*
 * Mutable holder for settings: server URLs and hosts, the app id and account type, the Android
 * Context, and callbacks for token changes, sensitive-word checks and config URL lookup, plus an
 * error-count limit and an interval. Each setter only stores its argument with no checks, so null
 * and out-of-range values pass through unchanged. Each getter returns exactly what was last set,
 * or the field's initial value.
 */
package com.nd.uc.account.internal.bean.entity;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.uc.account.interfaces.ITokenAdapter;

import rx.functions.Func1;
import rx.functions.Func2;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConfigurationParams {
    private String mAccountType;
    private String mBaseUrl;
    private String mAppId;
    private String mAgreementUrl;
    /**
     * Listener supplied by the caller; it is stored here and only handed back by its getter.
     */
    private ITokenAdapter.OnTokenInfoChangedListener mOnTokenInfoChangedListener;
    /**
     * Android Context kept as given; whatever Context is passed stays referenced for as long as
     * this object lives.
     */
    private Context mContext;
    /**
     * Starts at 10 unless setAllowErrorCount replaces it; zero or negative values are accepted as
     * they are.
     */
    private int mAllowErrorCount = 10;
    /**
     * Starts at 5 * 60, that is 300, in whatever unit the reader of getIntervalTime applies.
     */
    private long mIntervalTime = 5 * 60;
    /**
     * Function taking two Strings and returning a Boolean; it is null until set, so callers must
     * check for null before invoking it.
     */
    private Func2<String, String, Boolean> mOnCheckSensitiveWordFunc2;
    private boolean mDirectBoot;
    private String mOmsSearchUrl;
    private String mDefaultAvatarUrl;
    /**
     * Plain boolean, false by default like mDirectBoot, because Java zero-initialises fields.
     */
    private boolean enableTestEnvironment;
    private String mConfigServerHost;
    /**
     * Function mapping one String to another String; it is null until
     * setGetConfigUrlByDentryIdFunc is called.
     */
    private Func1<String, String> mGetConfigUrlByDentryIdFunc;
    /**
     * adminHost and enableTestEnvironment are the only fields without the m prefix, which is why
     * their setters assign through this.
     */
    private String adminHost;

    public String getAccountType() {
        return mAccountType;
    }

    public void setAccountType(String accountType) {
        mAccountType = accountType;
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        mBaseUrl = baseUrl;
    }

    public String getAppId() {
        return mAppId;
    }

    public void setAppId(String appId) {
        mAppId = appId;
    }

    public String getAgreementUrl() {
        return mAgreementUrl;
    }

    public void setAgreementUrl(String agreementUrl) {
        mAgreementUrl = agreementUrl;
    }

    public ITokenAdapter.OnTokenInfoChangedListener getOnTokenInfoChangedListener() {
        return mOnTokenInfoChangedListener;
    }

    public void setOnTokenInfoChangedListener(ITokenAdapter.OnTokenInfoChangedListener onTokenInfoChangedListener) {
        mOnTokenInfoChangedListener = onTokenInfoChangedListener;
    }

    public int getAllowErrorCount() {
        return mAllowErrorCount;
    }

    public void setAllowErrorCount(int allowErrorCount) {
        mAllowErrorCount = allowErrorCount;
    }

    public long getIntervalTime() {
        return mIntervalTime;
    }

    public void setIntervalTime(long intervalTime) {
        mIntervalTime = intervalTime;
    }

    public Func2<String, String, Boolean> getOnCheckSensitiveWordFunc2() {
        return mOnCheckSensitiveWordFunc2;
    }

    public void setOnCheckSensitiveWordFunc2(Func2<String, String, Boolean> onCheckSensitiveWordFunc2) {
        mOnCheckSensitiveWordFunc2 = onCheckSensitiveWordFunc2;
    }

    public boolean isDirectBoot() {
        return mDirectBoot;
    }

    public void setDirectBoot(boolean directBoot) {
        mDirectBoot = directBoot;
    }

    public String getOmsSearchUrl() {
        return mOmsSearchUrl;
    }

    public void setOmsSearchUrl(String omsSearchUrl) {
        mOmsSearchUrl = omsSearchUrl;
    }

    public String getDefaultAvatarUrl() {
        return mDefaultAvatarUrl;
    }

    public void setDefaultAvatarUrl(String defaultAvatarUrl) {
        mDefaultAvatarUrl = defaultAvatarUrl;
    }

    public boolean isEnableTestEnvironment() {
        return enableTestEnvironment;
    }

    public void setEnableTestEnvironment(boolean enableTestEnvironment) {
        this.enableTestEnvironment = enableTestEnvironment;
    }

    public String getConfigServerHost() {
        return mConfigServerHost;
    }

    public void setConfigServerHost(String configServerHost) {
        mConfigServerHost = configServerHost;
    }

    public Func1<String, String> getGetConfigUrlByDentryIdFunc() {
        return mGetConfigUrlByDentryIdFunc;
    }

    public void setGetConfigUrlByDentryIdFunc(Func1<String, String> getConfigUrlByDentryIdFunc) {
        mGetConfigUrlByDentryIdFunc = getConfigUrlByDentryIdFunc;
    }

    public String getAdminHost() {
        return adminHost;
    }

    public void setAdminHost(String adminHost) {
        this.adminHost = adminHost;
    }
}
