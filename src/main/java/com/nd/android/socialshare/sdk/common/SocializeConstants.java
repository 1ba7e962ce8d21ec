package com.nd.android.socialshare.sdk.common;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

/**
 * 社会化分享 SDK 的常量
 */
public class SocializeConstants {
    /** 应用的 appkey，由分享组件的配置设置 */
    public static String APPKEY = "";
    /** 是否支持平板的悬浮窗样式 */
    public static boolean SUPPORT_PAD = false;
    /** 分享组件的 id，其服务配置中有社会化分享服务的地址 */
    public static final String COMPONENT_ID = "com.nd.social.socialShare";
    /** 服务配置中社会化分享服务地址的键 */
    public static final String KEY_SOCIALIZE_URL = "socialize_url";

    /**
     * The socialize service's base url: the share component's service setting "socialize_url"
     * ("" when the app has none).
     */
    public static String getBaseUrl() {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager == null) {
            return "";
        }
        IConfigBean serviceBean = configManager.getServiceBean(COMPONENT_ID);
        return serviceBean == null ? "" : serviceBean.getProperty(KEY_SOCIALIZE_URL, "");
    }
}
