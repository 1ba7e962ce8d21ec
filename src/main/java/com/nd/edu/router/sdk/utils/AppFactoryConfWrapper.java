/*
 * Reads this component's configuration: the limit service host with a built-in fallback, plus
 * string and boolean properties from the component config bean, which isOpenLimitFlow uses for the
 * throttling switch. Property reads return the caller's default when no config bean exists for the
 * component id.
 */
package com.nd.edu.router.sdk.utils;

import android.text.TextUtils;
import android.util.Log;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.configs.utils.EleConfigPropertyUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

/**
 * 用于读取appfactory部分接口的getpropery，getPropertyBool
 */

public class AppFactoryConfWrapper {

    private static final String TAG = AppFactoryConfWrapper.class.getSimpleName();

    public static final String IS_OPEN_LIMIT_FLOW = "is_open_limit_flow";
    //组件配置key值
    private static String componentId = "com.nd.edu.component.el-router";


    private static AppFactoryConfWrapper wrapper;

    /**
     * Lazily creates the single instance on the first call and returns the same one afterwards.
     */
    public static AppFactoryConfWrapper get() {
        if (wrapper == null) {
            wrapper = new AppFactoryConfWrapper();
        }
        return wrapper;
    }


    private AppFactoryConfWrapper() {
    }


    public String getHostByEFrame() {
        // Fallback host returned when the configured host is empty or the lookup throws.
        String host = "https://access-limit.service.example";

        try {
            String apfHost = EleConfigPropertyUtils.getServerHost(componentId, "limit", "host");
            Log.d(TAG, "readServiceConf propertiesKey=" + "elrouter_service" + ", propertiesValue=" + apfHost);
            // A null or empty configured value keeps the fallback, so the result is never empty.
            host = TextUtils.isEmpty(apfHost) ? host : apfHost;

        } catch (Exception e) {
            // Failures are only logged; the method still returns the fallback host.
            Ln.d(e.getMessage());
        }

        return host;
    }

    public static String readComponentConfigString(String property, String defValue) {

        IConfigBean componentConfigBean = AppFactory.instance().getConfigManager().getComponentConfigBean(componentId);

        if (componentConfigBean == null) {
            return defValue;
        }

        // defValue is passed through so the bean can supply it for an absent property.
        String propertiesValue = componentConfigBean.getProperty(property, defValue);

        Ln.d("el-router-andorid", "componentConf propertiesKey=" + property + ", propertiesValue=" + propertiesValue);

        return propertiesValue;
    }

    public static boolean readComponentConfigBoolean(String property, boolean defValue) {

        IConfigBean componentConfigBean = AppFactory.instance().getConfigManager().getComponentConfigBean(componentId);

        if (componentConfigBean == null) {
            return defValue;
        }

        boolean propertiesValue = componentConfigBean.getPropertyBool(property, defValue);

        Log.d("el_router_android", "componentConf propertiesKey=" + property + ", propertiesValue=" + propertiesValue);

        return propertiesValue;
    }

    /**
     * 是否要开启限流，默认为 false
     */
    public boolean isOpenLimitFlow() {

        return readComponentConfigBoolean(IS_OPEN_LIMIT_FLOW, false);

    }


}
