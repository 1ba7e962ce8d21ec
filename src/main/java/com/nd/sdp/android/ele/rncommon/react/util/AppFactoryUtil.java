/*
 * Reads settings from the component configuration registered under componentId, fetching the
 * config bean from the AppFactory config manager on every call. Both readers return the caller's
 * default when no config bean exists for that component, and otherwise pass the same default on to
 * the bean for a missing key.
 */
package com.nd.sdp.android.ele.rncommon.react.util;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

public class AppFactoryUtil {

    /**
     * 该组件ID
     * componentId可用于获取组件的配置
     */
    public static final String componentId = "com.nd.sdp.component.elearning-configs";

    public static String readComponentConfigString(String key, String defaultValue){
        IConfigBean configBean = AppFactory.instance().getConfigManager().getComponentConfigBean(componentId);
        if (configBean == null) {
            return defaultValue;
        }
        return configBean.getProperty(key, defaultValue);
    }

    public static int readComponentConfigInt(String key, int defaultValue){
        IConfigBean configBean = AppFactory.instance().getConfigManager().getComponentConfigBean(componentId);
        if (configBean == null) {
            return defaultValue;
        }
        return configBean.getPropertyInt(key, defaultValue);
    }


}
