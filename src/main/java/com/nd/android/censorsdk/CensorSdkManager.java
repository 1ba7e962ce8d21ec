/*
 * Resolves a service URL from the app-factory configuration, returning null for empty arguments, a
 * missing config manager or an unknown service.
 */
package com.nd.android.censorsdk;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

public class CensorSdkManager {
    /**
     * 获取服务的URL
     *
     * @param serviceName
     * @param propertyName urlType
     */
    public static String getServerUrl(String serviceName, String propertyName, boolean haveLastBackStage) {
        if (TextUtils.isEmpty(serviceName) || TextUtils.isEmpty(propertyName)) {
            return null;
        }
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager != null) {
            IConfigBean bean = configManager.getServiceBean(serviceName);
            if (bean != null) {
                String value = bean.getProperty(propertyName, "");
                // A non-empty value without a trailing slash gets one appended unless
                // haveLastBackStage is true, so api/v1 becomes api/v1/; an unset property comes
                // back as an empty string, not null.
                if (!TextUtils.isEmpty(value) && !value.endsWith("/")) {
                    if (!haveLastBackStage) {
                        value = value + "/";
                    }
                }
                return value;
            }
        }
        return null;
    }
}
