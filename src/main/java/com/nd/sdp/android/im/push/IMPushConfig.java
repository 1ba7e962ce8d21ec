/*
 * Lazily reads push settings from the framework config manager under one component id and caches
 * them in static fields. Server URL, service URL, port and LBS URL come from the service bean and
 * throw when missing. App key, app id and the agreement flag come from the component config bean
 * and fall back to an empty string or a default. The notification icon is a plain static value
 * whose default setDefaultNotificationIcon can replace.
 */
package com.nd.sdp.android.im.push;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.commons.util.logger.Logger;

public final class IMPushConfig {
    private static final String TAG = "IMPushConfig";
    private static final String COM_ID = "com.nd.sdp.component.im.ndpush";
    private static final String KEY_PUSH_SERVER_URL = "PUSH_SERVER_URL";
    private static final String KEY_PUSH_SERVICE_URL = "KEY_PUSH_SERVICE_URL";
    private static final String KEY_PUSH_SERVER_PORT = "PUSH_SERVER_PORT";
    private static final String KEY_PUSH_LBS_URL = "PUSH_LBS_URL";
    private static String mPushAppKey;
    private static String mPushAppId;
    /**
     * Boxed so that null means not read yet; once read, true or false stays cached.
     */
    private static Boolean mStartPushAfterAgreement;

    private static String sPushServerUrl;
    private static String sPushServiceUrl;
    /**
     * Zero or below counts as not read, so a configured port of 0 is looked up and parsed again on
     * every call.
     */
    private static int sPort;
    private static String sPushLbsUrl;
    private static int icon = R.drawable.android_notice;

    /**
     * 获取消息推送服务器host地址
     *
     * @return 消息推送服务器地址
     */
    public static String getPushServerUrl() {
        // A missing property throws instead of returning, so a value is cached only once it is
        // non-empty.
        if (TextUtils.isEmpty(sPushServerUrl)) {
            sPushServerUrl = getPropertyFromAppFactory(KEY_PUSH_SERVER_URL);
        }
        return sPushServerUrl;
    }

    public static String getPushServiceUrl() {
        if (TextUtils.isEmpty(sPushServiceUrl)) {
            sPushServiceUrl = getPropertyFromAppFactory(KEY_PUSH_SERVICE_URL);
        }
        return sPushServiceUrl;
    }

    public static int getPort() {
        if (sPort <= 0) {
            String port = getPropertyFromAppFactory(KEY_PUSH_SERVER_PORT);
            // A value of "8080" caches 8080; text that is not an integer, such as "80a", throws
            // NumberFormatException.
            sPort = Integer.parseInt(port);
        }
        return sPort;
    }

    public static String getLbsUrl() {
        if (TextUtils.isEmpty(sPushLbsUrl)) {
            try {
                // Unlike the other service getters, a missing LBS URL is caught and answered with
                // an empty string that is not cached, so the lookup repeats on the next call.
                sPushLbsUrl = getPropertyFromAppFactory(KEY_PUSH_LBS_URL);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                return "";
            }
        }
        return sPushLbsUrl;
    }

    /**
     * 获取消息推送应用中心配置的应用key
     *
     * @return 应用key
     */
    public static String getPushAppKey() {
        // An empty result leaves the cache empty, so every call repeats the lookup and the log
        // line until the key is configured.
        if (TextUtils.isEmpty(mPushAppKey)) {
            mPushAppKey = getConfigFromAppFactory("push_app_key");
            Logger.d(TAG, "getPushAppKey: " + mPushAppKey);
        }

        return mPushAppKey;
    }

    /**
     * 获取消息推送应用中心配置的应用ID
     *
     * @return 应用ID
     */
    public static String getPushAppId() {
        if (TextUtils.isEmpty(mPushAppId)) {
            mPushAppId = getConfigFromAppFactory("push_app_id");
            Logger.d(TAG, "getPushAppId: " + mPushAppId);
        }
        return mPushAppId;
    }

    /**
     * 获取应用中心配置的是否在同意协议后才启动推送
     *
     * @return 是否在同意协议后才启动推送，未配置时为true
     */
    public static boolean isStartPushAfterAgreement() {
        if (mStartPushAfterAgreement == null) {
            // True is passed as the default, so it is also the result when the manager or bean is
            // absent.
            mStartPushAfterAgreement = getBooleanConfigFromAppFactory("push_start_after_agreement", true);
            Logger.d(TAG, "ismStartPushAfterAgreement: " + mStartPushAfterAgreement);
        }
        return mStartPushAfterAgreement;
    }

    /**
     * 从应用中心获取配置属性
     *
     * @param key 属性键值
     * @return 具体属性
     */
    private static String getPropertyFromAppFactory(String key) {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager != null) {
            IConfigBean configBean = configManager.getServiceBean(COM_ID);
            if (configBean != null) {
                // The null default plus the emptiness check treat an absent key and an empty value
                // alike; both end in the exception below.
                String property = configBean.getProperty(key, null);
                if (!TextUtils.isEmpty(property)) {
                    return property;
                }
            }
        }
        // Of the shown callers, only getLbsUrl catches this exception.
        throw new IllegalStateException("######IMPush " + key + " property not config######");
    }

    /**
     * 从应用中心获取配置属性
     *
     * @param key 属性键值
     * @return 具体属性
     */
    private static String getConfigFromAppFactory(String key) {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager != null) {
            // Reads the component config bean, not the service bean, and reports absence by
            // logging and returning an empty string instead of throwing.
            IConfigBean configBean = configManager.getComponentConfigBean(COM_ID);
            if (configBean != null) {
                String property = configBean.getProperty(key, "");
                if (!TextUtils.isEmpty(property)) {
                    return property;
                }
            }
        }
        Logger.e(TAG, "######IMPush " + key + " property not config######");
        return "";
    }

    /**
     * 从应用中心获取配置属性
     *
     * @param key 属性键值
     * @return 具体属性
     */
    private static boolean getBooleanConfigFromAppFactory(String key, boolean defVal) {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager != null) {
            IConfigBean configBean = configManager.getComponentConfigBean(COM_ID);
            if (configBean != null) {
                return configBean.getPropertyBool(key, defVal);
            }
        }
        Logger.e(TAG, "######IMPush " + key + " property not config######");
        return defVal;
    }

    public static void setDefaultNotificationIcon(int icon) {
        IMPushConfig.icon = icon;
    }

    public static int getDefaultNotificationIcon() {
        return icon;
    }
}
