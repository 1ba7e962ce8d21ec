/*
 * Reads two floating-button component settings from the app factory configuration. When the
 * component has no config bean, the defaults are true and "0 0 0 * * ?".
 */
package com.nd.sdp.android.floatingbtn.util;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

public class PropertiesUtils {
    public static final String COMPONENT_ID = "com.nd.sdp.component.floating-button";
    private static final String PROPERTY_KEY_AUTO_REFRESH = "next_day_auto_refresh";

    public static Boolean isNextDayAutoRefresh() {
        IConfigBean configBean = AppFactory.instance().getConfigManager().getComponentConfigBean(COMPONENT_ID);
        // Returns true both when the config bean is missing and when the property is absent.
        return configBean == null || configBean.getPropertyBool(PROPERTY_KEY_AUTO_REFRESH, true);
    }

    public static String getFloatingBtnRemindTime() {
        IConfigBean configBean = AppFactory.instance().getConfigManager().getComponentConfigBean(COMPONENT_ID);
        return configBean != null ? configBean.getProperty("floating_btn_remind_time", "0 0 0 * * ?") : "0 0 0 * * ?";
    }
}
