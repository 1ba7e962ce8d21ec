package com.nd.sdp.android.proxylayer.configProxy;

import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;

import java.util.List;

/**
 * 配置代理
 */
public class ConfigProxy {
    private static final String TAG = "ConfigProxy";

    private static IConfigProxy mConfigProxy;

    static {
        List<IConfigProxy> list = ServiceLoaderUtils.getFromServiceLoaderAndSort(IConfigProxy.class);
        if (!list.isEmpty()) {
            mConfigProxy = list.get(0);
        }
    }

    public static String getService(String serviceName, String key, String defVal) {
        if (mConfigProxy == null) {
            LogProxy.e(TAG, "can't found any implementation for IConfigProxy");
            return defVal;
        }
        return mConfigProxy.getService(serviceName, key, defVal);
    }

    public static String getProperty(String appName, String key, String defVal) {
        if (mConfigProxy == null) {
            LogProxy.e(TAG, "can't found any implementation for IConfigProxy");
            return defVal;
        }
        return mConfigProxy.getProperty(appName, key, defVal);
    }
}
