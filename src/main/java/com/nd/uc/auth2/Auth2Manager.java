/*
 * Process-wide entry point for second verification. init stores one Auth2Configuration, and every
 * later lookup of app id, base URL or handler reads from it. auth and updateAuth look up the
 * I2Authentication registered for the given type and hand the activity, title, message and
 * callback straight to it. If no handler matches, they log the type and report failure through the
 * callback.
 */
package com.nd.uc.auth2;

import android.app.Activity;

import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 二次验证模块外部接口类
 *
 */
public final class Auth2Manager {

    private static final String TAG = "Auth2Manager";
    private static final String ERROR_INIT_CONFIG_WITH_NULL = "Auth2Manager configuration can not be initialized with null";
    private static final String WARNING_RE_INIT_CONFIG = "不允许二次初始化";
    private static final String ERROR_NOT_INIT = "Auth2Sdk使用前必须初始化";

    /** 密码 */
    public static final int AUTH2_PASSWORD = 1;

    /**
     * Created when the class loads, so the null branch in getInstance does not run unless this
     * field is later cleared.
     */
    private static Auth2Manager ourInstance = new Auth2Manager();
    /**
     * Stays null until init runs; getAppId, getBaseUrl, auth and updateAuth all read through it,
     * so init must be called first.
     */
    private Auth2Configuration configuration;

    /**
     * 获取开放平台获取应用的appId
     */
    public String getAppId() {
        return configuration.mAppId;
    }

    /**
     * 获取开放平台的APIHOST
     */
    public String getBaseUrl() {
        return configuration.mBaseUrl;
    }

    public static Auth2Manager getInstance() {
        if (ourInstance == null) {
            synchronized (Auth2Manager.class) {
                if (ourInstance == null) {
                    ourInstance = new Auth2Manager();
                }
            }
        }
        return ourInstance;
    }

    private Auth2Manager() {
    }

    private I2Authentication getI2Authentication(int type) {
        return configuration.authenticationMap.get(type);
    }

    /**
     * 初始化Auth2
     *
     * @param configuration 配置
     */
    public synchronized void init(Auth2Configuration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException(ERROR_INIT_CONFIG_WITH_NULL);
        }

        // Only the first configuration is kept; each later call just logs a warning and leaves the
        // stored one unchanged, even if it differs.
        if (this.configuration == null) {
            Logger.w(TAG, "Auth2Sdk初始化");
            this.configuration = configuration;
        } else {
            Logger.w(TAG, WARNING_RE_INIT_CONFIG);
        }
    }

    /**
     * Both setters do nothing; the app id and base URL come only from the configuration given to
     * init.
     */
    @Deprecated
    public void setAppId(String appId) {
    }

    @Deprecated
    public void setBaseUrl(String baseUrl) {
    }

    private void checkConfiguration() {
        if (configuration == null) {
            throw new IllegalStateException(ERROR_NOT_INIT);
        }
    }

    /**
     * 二次验证
     *
     * @param type     二次验证类型
     * @param callback 回调
     */
    public void auth(Activity activity, int type, String title, String message, IAuthCallback callback){
        // For example, if only AUTH2_PASSWORD (1) was registered, a call with type 2 finds nothing
        // and goes to the failure branch.
        I2Authentication i2Authentication = getI2Authentication(type);
        if (i2Authentication != null) {
            i2Authentication.auth(activity, title, message, callback);
        } else {
            Logger.e(TAG, "找不到二次验证类型：" + type);
            if (callback != null) {
                // The failure carries a null argument, so callbacks must not assume a non-null
                // error object.
                callback.onFailed(null);
            }
        }
    }

    /**
     * 二次验证，已验证过，但需要再验证
     *
     * @param type     二次验证类型
     * @param callback 回调
     */
    public void updateAuth(Activity activity, int type, String title, String message, IUpdateAuthCallback callback) {
        I2Authentication i2Authentication = getI2Authentication(type);
        if (i2Authentication != null) {
            i2Authentication.updateAuth(activity, title, message, callback);
        } else {
            Logger.e(TAG, "找不到二次验证类型：" + type);
            if (callback != null) {
                callback.onFailed(null);
            }
        }
    }
}
