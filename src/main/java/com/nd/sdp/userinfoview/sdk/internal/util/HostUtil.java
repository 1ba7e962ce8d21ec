/*
 * Single shared instance that reads host settings from the AppFactory service config bean for this
 * component. getHost caches its value after the first non-empty read, while the model and my-page
 * hosts are read fresh on every call.
 */
package com.nd.sdp.userinfoview.sdk.internal.util;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

public class HostUtil {
    private String mHost;

    private HostUtil() {
    }

    public static HostUtil instance() {
        return Loader.instance;
    }

    public String getHost() {
        // While no config bean is found, mHost stays null and each call tries again; once it is
        // set, later config changes are not picked up.
        if (TextUtils.isEmpty(mHost)) {
            IConfigBean serviceBean = getServiceConfigBean();
            if (null != serviceBean) {
                mHost = serviceBean.getProperty("host", "unknown_host");
            }
        }
        return mHost;
    }

    public String getModelHost() {
        IConfigBean serviceBean = getServiceConfigBean();
        if (null != serviceBean) {
            // With no config manager or bean this returns an empty string, whereas a present bean
            // is passed "unknown_host" as the fallback argument.
            return serviceBean.getProperty("model_host", "unknown_host");
        }
        return "";
    }

    public String getMyPageHost() {
        IConfigBean serviceBean = getServiceConfigBean();
        if (null != serviceBean) {
            return serviceBean.getProperty("my_page_url", "unknown_host");
        }
        return "";
    }

    private IConfigBean getServiceConfigBean() {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (null != configManager) {
            return configManager.getServiceBean("com.nd.sdp.component.userinfo-view-single-app");
        }
        return null;
    }

    private static final class Loader {
        /**
         * Created when Loader is first initialized, which happens on the first instance() call.
         */
        private static final HostUtil instance = new HostUtil();
    }
}
