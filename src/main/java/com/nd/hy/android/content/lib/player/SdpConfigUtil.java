/*
 * Reads settings for the study content component from the app factory configuration. The category
 * id comes from the component config of the current component id. The cs, library and library
 * business hosts come from the service bean of the fixed COMPONENT_ID and are cached in static
 * fields after the first non-empty read. A host lookup that finds nothing throws instead of
 * returning an empty value.
 */
package com.nd.hy.android.content.lib.player;

import android.text.TextUtils;

import com.nd.hy.android.commons.util.Ln;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.core.restful.LogHandler;

public class SdpConfigUtil {

    private static final String TAG = "SdpConfigUtil";

    public static final String COMPONENT_ID = "com.nd.sdp.component.edu-studycontent";

    // 新闻分类id
    public static final String CATEGORIES_ID = "news_id";

    public static final String LIBRARY_HOST = "library_host";

    private static final String KEY_CS_HOST = "cs_host";

    public static final String LIBRARY_BUSINESS_HOST = "library_business_host";

    /**
     * 当前组件id
     */
    private static String componentId;
    /**
     * Cached hosts, which stay empty until the first successful lookup.
     */
    private static String sCsHost;
    private static String sLibraryHost;
    private static String sLibraryBusinessHost;

    public static void setComponentId(String componentId) {
        SdpConfigUtil.componentId = componentId;
    }

    /**
     * Only ensures a component id is set, defaulting to COMPONENT_ID when setComponentId was never
     * called with a non-empty value.
     */
    public static void initUrl() {
        checkComponentId();
    }

    private static void checkComponentId() {
        if (TextUtils.isEmpty(componentId)) {
            componentId = COMPONENT_ID;
        }
    }

    private static IConfigBean getComponentBean(String componentId) {
        return AppFactory.instance().getConfigManager().getComponentConfigBean(componentId);
    }

    private static IConfigBean getServiceBean(String componentId) {
        return AppFactory.instance().getConfigManager().getServiceBean(componentId);
    }

    public static String getCategoriesId() {
        String newsId = "";
        // A missing bean leaves the id empty, and that empty id is logged and returned.
        IConfigBean componentBean = getComponentBean(componentId);
        if (componentBean != null) {
            newsId = componentBean.getProperty(CATEGORIES_ID, "");
        }
        Ln.d(CATEGORIES_ID + ":" + newsId);
        return newsId;
    }

    public static String getCsHost() {
        // Looked up again whenever the cache is empty. Because getHost throws on an empty host, a
        // failed lookup throws on every call and no blank value is cached.
        if (TextUtils.isEmpty(sCsHost)) {
            sCsHost = getHost(KEY_CS_HOST);
        }
        return sCsHost;
    }

    public static String getLibraryHost() {
        if (TextUtils.isEmpty(sLibraryHost)) {
            sLibraryHost = getHost(LIBRARY_HOST);
        }
        return sLibraryHost;
    }


    public static String getLibraryBusinessHost() {
        if (TextUtils.isEmpty(sLibraryBusinessHost)) {
            sLibraryBusinessHost = getHost(LIBRARY_BUSINESS_HOST);
        }
        return sLibraryBusinessHost;
    }

    /**
     * 从组件参数中获取host
     *
     * @param key host在组件参数里面的key
     * @return host
     */
    private static String getHost(String key) {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        String host = null;
        if (configManager != null) {
            IConfigBean serviceBean = configManager.getServiceBean(SdpConfigUtil.COMPONENT_ID);
            if (serviceBean != null) {
                host = serviceBean.getProperty(key, "");
            }
        }
        // A null config manager, a missing bean or an empty property each leave host null or
        // empty, so checkHost throws here and nothing is returned.
        checkHost(key, host);
        return host;
    }

    public static void checkHost(String key, String host) {
        LogHandler.w(TAG, "checkHost, key=" + key + ",host=" + host);
        // Logs every check, then throws a RuntimeException naming the key when the host is null or
        // empty.
        if (TextUtils.isEmpty(host)) {
            throw new RuntimeException("key=" + key + "时，host为空");
        }
    }
}
