/*
 * Singleton that holds the application context, environment type, base URL and an optional custom
 * header URL. initConfig must run before the header setter, because SharedPreferenceUtil needs the
 * stored context. initConfig resolves the base URL from its argument or from the "mypage_url"
 * config key, then reloads the header URL saved under "header_url". getPageHeadUrl uses the custom
 * URL when one is set and otherwise builds one from the base URL.
 */
package com.nd.android.pagesdk;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.pagesdk.util.SharedPreferenceUtil;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;

/**
 * Description: 页面管理类
 */
public final class PageManager {

    // 英文名称
    private static final String DOMAIN = PageConst.MY_PAGE;

    private Context mAppContext;

    private String mBaseUrl;

    private String mCustomHeaderUrl;

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static PageManager mInstance = new PageManager();

    /**
     * Stays FORMAL until initConfig or setEnvironment replaces it.
     */
    private ProtocolConstant.ENV_TYPE mEnvType = ProtocolConstant.ENV_TYPE.FORMAL;

    private PageManager() {
    }

    public static PageManager getInstance() {
        return mInstance;
    }

    public Context getAppContext() {
        return mAppContext;
    }

    /**
     * 初始化接口
     *
     * @param context Application级别的Context
     */
    public void initConfig(Context context, ProtocolConstant.ENV_TYPE envIndex) {
        mAppContext = context;

        mEnvType = envIndex;

        // Called for its side effect of filling mBaseUrl from config and ending it with "/"; the
        // return value is discarded.
        getBaseUrl();

        mCustomHeaderUrl = SharedPreferenceUtil.getString(mAppContext, "header_url");
    }

    /**
     * 初始化接口
     *
     * @param context  appcontext
     */
    public void initConfig(Context context, String baseUrl,ProtocolConstant.ENV_TYPE envIndex) {
        mAppContext = context;
        mEnvType = envIndex;
        // A non-empty baseUrl here wins over config, because getBaseUrl only reads config when
        // mBaseUrl is empty.
        mBaseUrl = baseUrl;
        getBaseUrl();
        mCustomHeaderUrl = SharedPreferenceUtil.getString(mAppContext, "header_url");

    }

    /**
     * Stores only the context; the environment, base URL and header URL keep their current values.
     */
    public void iniConfig(Context context, String isTestEnv) {
       mAppContext = context;
    }

    /**
     * 设置当前环境
     */
    public void setEnvironment(ProtocolConstant.ENV_TYPE index) {
        if (mEnvType != index) {
            mEnvType = index;
        }
    }

    public ProtocolConstant.ENV_TYPE getEnvironment() {
        return mEnvType;
    }

    /**
     * 获取根URL
     *
     * @return 根URL
     */

    public String getBaseUrl() {
        if (TextUtils.isEmpty(mBaseUrl)) {
            mBaseUrl = MypageSdkComponent.getServerUrl("mypage_url");
        }
        if(!TextUtils.isEmpty(mBaseUrl)) {
            if (!mBaseUrl.endsWith("/")) {
                mBaseUrl += "/";
            }
        }
        return mBaseUrl;
    }

    /**
     * 设置自定义的Header地址
     *
     * @param headerUrl 不以“/”结尾时自动补上
     */
    public void setCustomPageHeaderUrl(String headerUrl) {
        // Null or empty clears both the stored preference and the in-memory value, so
        // getPageHeadUrl falls back to the base URL.
        if (TextUtils.isEmpty(headerUrl)) {
            SharedPreferenceUtil.removeKey(mAppContext, "header_url");
            mCustomHeaderUrl = "";
        } else {
            StringBuilder sBuffer = new StringBuilder();
            sBuffer.append(headerUrl);
            if (!headerUrl.endsWith("/")){
                sBuffer.append("/");
            }
            SharedPreferenceUtil.putString(mAppContext, "header_url", sBuffer.toString());
            mCustomHeaderUrl = sBuffer.toString();
        }
    }

    /**
     * 获取Header的地址
     *
     * @return 根URL
     */
    public String getPageHeadUrl() {
        return TextUtils.isEmpty(mCustomHeaderUrl) ? getBaseUrl() + "pages/page_headers/" : mCustomHeaderUrl;
    }

}
