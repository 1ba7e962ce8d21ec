package com.nd.sdp.android.proxylayer.environment;

import android.content.Context;

import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;

import java.util.List;
import java.util.Locale;

/**
 * 运行环境代理
 */
public class EnvironmentProxy {
    private static final String TAG = "EnvironmentProxy";

    private static IEnvironmentProxy mEnvironmentProxy;

    static {
        List<IEnvironmentProxy> list = ServiceLoaderUtils.getFromServiceLoaderAndSort(IEnvironmentProxy.class);
        if (!list.isEmpty()) {
            mEnvironmentProxy = list.get(0);
        }
    }

    public static Context getContext() {
        if (mEnvironmentProxy == null) {
            LogProxy.e(TAG, "can't found any implementation for IEnvironmentProxy");
            return null;
        }
        return mEnvironmentProxy.getContext();
    }

    /**
     * Without an implementation the default locale's language tag is used, e.g. "zh-CN".
     */
    public static String getLocaleLanguage() {
        if (mEnvironmentProxy == null) {
            LogProxy.e(TAG, "can't found any implementation for IEnvironmentProxy");
            return Locale.getDefault().toLanguageTag();
        }
        return mEnvironmentProxy.getLocaleLanguage();
    }
}
