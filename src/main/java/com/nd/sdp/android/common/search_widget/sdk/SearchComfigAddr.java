/*
 * Resolves the search widget's base server address from the app factory's service configuration
 * and keeps it in a static field for later calls.
 */
package com.nd.sdp.android.common.search_widget.sdk;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

public final class SearchComfigAddr {
    private static final String SEARCH_COM_ID = "com.nd.sdp.component.aggregationsearchcomponent";
    private static final String ADDR_KEY = "PORTAL_URL";

    private static String sSearchComfigAddr = "";

    /**
     * Returns the cached address and reads the configuration only while the cache is empty. A
     * missing value throws instead of caching "", so each call tries the configuration again until
     * it supplies one.
     */
    public static String getSearchComfigAddr() {
        if (TextUtils.isEmpty(sSearchComfigAddr)) {
            sSearchComfigAddr = getServiceUrlFromAppFactory();
        }

        return sSearchComfigAddr;
    }

    private static String getServiceUrlFromAppFactory() {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager != null) {
            IConfigBean configBean = configManager.getServiceBean(SEARCH_COM_ID);
            if (configBean != null) {
                String url = configBean.getProperty(ADDR_KEY, null);
                if (!TextUtils.isEmpty(url)) {
                    return url;
                }
            }
        }

        throw new IllegalStateException("######search widget server url not config######");
    }
}
