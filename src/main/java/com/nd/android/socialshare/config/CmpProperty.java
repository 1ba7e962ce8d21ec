/*
 * Reads this share component's configuration. The component is looked up by COMPONENT_ID through
 * AppFactory and cached in a static field, and each static getter reads one property from it by
 * key. Most getters return the raw value; only the Sina redirect URL and the force-cover flag have
 * fallbacks.
 */
package com.nd.android.socialshare.config;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;

public class CmpProperty {

    public static final String COMPONENT_ID = "com.nd.social.socialShare";

    // 微信Id
    private static final String PROPERTY_WEIXIN_APP_ID = "weixin_app_id_android";
    private static final String PROPERTY_WEIXIN_APP_SECRET = "weixin_app_secret_android";

    // 友盟
    private static final String PROPERTY_YOUMEN_APP_KEY = "youmen_app_key_android";

    // QQ 应用Id/key
    private static final String PROPERTY_QQ_APP_ID = "qq_app_id_android";
    private static final String PROPERTY_QQ_APP_KEY = "qq_app_key_android";

    // 新浪
    private static final String PROPERTY_SINA_APP_KEY = "sina_app_key_android";
    private static final String PROPERTY_SINA_REDIRECT_URL = "sina_redirect_Url";

    // 是否强制带上默认cover图片(不论是否采用高级分享,否=通过url传递；是=通过图片id传递)
    private static final String PROPERTY_FORCE_SHARE_IMAGE = "forceShareDefaultCoverForOuter";

    private static ComponentBase component;

    /**
     * Double-checked lazy lookup: the lock is taken only while the cache is empty. If AppFactory
     * returns null, the lookup is tried again on the next call.
     */
    public static ComponentBase getComponent() {
        if (component == null) {
            synchronized (CmpProperty.class) {
                if (component == null)
                    component = AppFactory.instance().getComponent(COMPONENT_ID);
            }
        }

        return component;
    }

    // 获取友盟key
    public static String getYoumenAppkey() {
        return getComponent().getProperty(PROPERTY_YOUMEN_APP_KEY);
    }

    // 获取微信AppId
    public static String getWeixinAppId() {
        return getComponent().getProperty(PROPERTY_WEIXIN_APP_ID);
    }

    // 获取微信AppSecret
    public static String getWeixinSecret() {
        return getComponent().getProperty(PROPERTY_WEIXIN_APP_SECRET);
    }

    // 获取QQAppId
    public static String getQQAppId() {
        return getComponent().getProperty(PROPERTY_QQ_APP_ID);
    }

    // 获取QQAppKey
    public static String getQQAppKey() {
        return getComponent().getProperty(PROPERTY_QQ_APP_KEY);
    }

    // 获取新浪APPKEY
    public static String getSinaAppKey() {
        return getComponent().getProperty(PROPERTY_SINA_APP_KEY);
    }

    //获取新浪回调,可由主动配置提供
    public static String getSinaRedirectUrl() {
        String url = getComponent().getProperty(PROPERTY_SINA_REDIRECT_URL);
        // An empty or missing property falls back to the default Weibo OAuth redirect page.
        return TextUtils.isEmpty(url) ? "https://api.weibo.com/oauth2/default.html" : url;
    }

    // 是否强制带上默认cover图片(不论是否采用高级分享,否=通过url传递；是=通过图片id传递)
    public static boolean isForceShareDefaultCoverForOuter() {
        // false is passed as the value to use when the property is unset.
        return getComponent().getPropertyBoo(PROPERTY_FORCE_SHARE_IMAGE, false);
    }


}
