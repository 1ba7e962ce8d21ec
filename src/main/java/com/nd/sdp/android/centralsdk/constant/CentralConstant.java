/*
 * Reads the configuration-center settings (host, cloud-storage host, directory, service name,
 * environment) from this component's properties through AppFactory's config manager and hands them
 * to the rest of the SDK. Every getter goes through getStringProperty, which returns an empty
 * string and logs an error when the manager, the component bean or the property is missing. The
 * URL getters add a trailing slash so callers can append relative paths. The main server URL can
 * be overridden through setBaseUrl, a shared static value that getServerUrl checks first.
 */
package com.nd.sdp.android.centralsdk.constant;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;

public class CentralConstant {
    public static final String TAG = "ConfigCentralSdk";
    public static final String CONFIG_CENTRAL_COMPONENT = "com.nd.sdp.component.configure";
    public static final String CONFIG_CENTRAL_HOST = "configuration_center_host";
    /**
     * Override for getServerUrl; while it is empty, the configured host is used. Only setBaseUrl
     * writes it, and that method is synchronized, but getServerUrl reads it without locking.
     */
    private static String BASE_URL = "";
    private static final String CONFIG_CENTRAL_DIR = "configuration_center_dir";
    private static final String CONFIG_CENTRAL_SERVICE_NAME = "configuration_center_service_name";
    private static final String CONFIG_CENTRAL_CS_HOST = "configuration_center_cs_host";
    private static final String CONFIG_CENTRAL_ENV = "configuration_center_env";
    public static final String CONFIG_TYPE_APP_COMPONENT = "app_component";
    public static final String CONFIG_TYPE_SERVICE_COMPONENT = "service_component";
    public static final String TYPE_APP_DEFAULT = "app_default";
    public static final String OPEN_WAY_SEPARATE = "||";
    public static final String HANDLER_CONFIG_CFGCENTER_EVENT = "handler_config_cfgcenter_event";
    /**
     * Environments for which isSupportCdn returns true, matched by exact string equality against
     * the configured env.
     */
    public static final List<String> SUPPORT_CDN_ENV_LIST = Collections.singletonList("ncet-xedu");

    /**
     * 获得云存储使用的dir
     */
    public static String getServerDir() {
        return getStringProperty(CONFIG_CENTRAL_COMPONENT, CONFIG_CENTRAL_DIR);
    }

    /**
     * 获取serviceName
     */
    public static String getServiceName() {
        return getStringProperty(CONFIG_CENTRAL_COMPONENT, CONFIG_CENTRAL_SERVICE_NAME);
    }

    /**
     * 获得当前配置中心对应的env
     */
    public static String getConfigCentralEnv() {
        return getStringProperty(CONFIG_CENTRAL_COMPONENT, CONFIG_CENTRAL_ENV);
    }

    /**
     * 获得配置中心的baseUrl
     */
    public static String getServerUrl() {
        // A set override is returned as given, without the trailing slash that getUrl adds.
        if (!TextUtils.isEmpty(BASE_URL)) {
            Logger.d(TAG, "当前获取的BASE_URL = " + BASE_URL);
            return BASE_URL;
        }
        return getUrl(CONFIG_CENTRAL_COMPONENT, CONFIG_CENTRAL_HOST);
    }

    /**
     * 获得云存储服务的baseUrl
     */
    public static String getCsServerUrl() {
        return getUrl(CONFIG_CENTRAL_COMPONENT, CONFIG_CENTRAL_CS_HOST);
    }

    private static String getUrl(String component, String property) {
        String url = getStringProperty(component, property);
        // Ensures the URL ends with a slash so relative paths can be concatenated: "abc" becomes
        // "abc/", while "abc/" and an empty value stay unchanged.
        if (!TextUtils.isEmpty(url) && !url.endsWith("/")) {
            url += "/";
        }
        return url;
    }

    /**
     * 根据key,name节点获得值
     */
    private static String getStringProperty(String name, String key) {
        // Starts empty so a missing config manager or bean still yields "" rather than null; the
        // property lookup also defaults to "".
        String value = "";
        final IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager != null) {
            final IConfigBean configBean = configManager.getServiceBean(name);
            if (configBean != null) {
                value = configBean.getProperty(key, "");
            }
        }
        if (TextUtils.isEmpty(value)) {
            Logger.e(TAG, "当前获取的" + key + "为空，请检查是否有配置对应的环境");
        } else {
            Logger.d(TAG, "当前获取的" + key + "= " + value);
        }
        return value;
    }

    public synchronized static void setBaseUrl(Object o, String baseUrl) {
        if (o != null) {
            String className = o.getClass().getName();
            // Only objects whose class name begins with the ConfigCentralManagerTest prefix may
            // change the override; for any other caller the call only logs.
            if (isAllowtoSet(className)) {
                BASE_URL = baseUrl;
            }
        }
        Logger.d(TAG, "BASE_URL = " + baseUrl);
    }

    private static boolean isAllowtoSet(String className) {
        if (className != null && className.startsWith("com.nd.sdp.android.centralsdk.ConfigCentralManagerTest")) {
            return true;
        }
        Logger.d(TAG, className + " 不允许其他类设置BASE_URL");
        return false;
    }

    /**
     * 对字符串进行UTF-8的URL编码，失败时返回原字符串
     */
    public static String getEncodeStr(String text) {
        try {
            // Encodes as form data, so a space becomes "+" rather than "%20".
            return URLEncoder.encode(text, "utf-8");
        } catch (UnsupportedEncodingException e) {
            Logger.e(TAG, "getEncodeStr:" + e.getMessage());
            return text;
        }
    }

    /**
     * 根据当前环境获得该环境下是否支持cdn下载
     *
     * @return true:支持，false:不支持
     */
    public static boolean isSupportCdn() {
        String env = getConfigCentralEnv();
        // An empty env from getConfigCentralEnv is not in the list, so missing configuration means
        // no CDN.
        boolean isSupport = SUPPORT_CDN_ENV_LIST.contains(env);
        Logger.d(TAG, "当前环境是" + env + "，是否应支持cdn = " + isSupport);
        return isSupport;
    }

}
