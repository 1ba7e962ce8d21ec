/*
 * Reads this component's string settings from the app factory's service configuration: the tag
 * server host, the tenant id and two dimension ids. Each getter returns null when no config bean
 * is registered or when the property is missing.
 */
package com.nd.sdp.tag_sdk.utils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

public class CmpConfigUtil {
    /**
     * Key under which the service configuration bean is looked up.
     */
    public static final String CMP_ID = "com.nd.sdp.component.tag-sdk";

    private static IConfigBean getServiceConfigBean() {
        // The bean is looked up again on every call and is not cached, so changes in the config
        // manager show through at once.
        return AppFactory.instance().getConfigManager().getServiceBean(CMP_ID);
    }

    public static String getHost() {
        IConfigBean bean = getServiceConfigBean();
        // The DAOs use this as the base of every request URL, so a null here ends up as the text
        // "null" at the start of the URL.
        return bean == null ? null : bean.getProperty("TAG_SERVER_URL", null);
    }

    public static String getTenantId() {
        IConfigBean bean = getServiceConfigBean();
        return bean == null ? null : bean.getProperty("TAG_TENANT_ID", null);
    }

    public static String getUserTagDimensionId() {
        IConfigBean bean = getServiceConfigBean();
        return bean == null ? null : bean.getProperty("TAG_USER_DIMENSION_ID", null);
    }

    public static String getNodeTagDimensionId() {
        IConfigBean bean = getServiceConfigBean();
        return bean == null ? null : bean.getProperty("TAG_NODE_DIMENSION_ID", null);
    }

}
