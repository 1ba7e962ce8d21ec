/*
 * Reads two settings from the app factory: a configured service name for the rbaccmp component,
 * and the appid environment value.
 */
package com.nd.social.rbac.utils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

public class ConfigPropertyHelper {

    public static String getCsServiceName() {
        IConfigManager mgr = AppFactory.instance().getConfigManager();
        String value = "";
        // When the config manager or the component's service bean is missing, the empty default
        // set above is returned.
        if (mgr != null) {
            IConfigBean csBean = mgr.getServiceBean("com.nd.sdp.component.rbaccmp");
            if (csBean != null) {
                value = csBean.getProperty("RBAC_CS_SERVICE_NAME", "");
            }
        }
        return value;
    }

    public static String getAppId() {
        return AppFactory.instance().getEnvironment("appid", "");
    }
}
