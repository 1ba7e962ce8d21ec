package com.nd.sdp.android.proxylayer.httpProxy;

import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;

import java.util.List;

/**
 * 网络请求代理工厂
 */
public class HttpDaoProxyFactory {
    private static final String TAG = "HttpDaoProxyFactory";

    private static IHttpDaoProxyCreator mCreator;

    static {
        List<IHttpDaoProxyCreator> list = ServiceLoaderUtils.getFromServiceLoaderAndSort(IHttpDaoProxyCreator.class);
        if (!list.isEmpty()) {
            mCreator = list.get(0);
        }
    }

    /**
     * A new client on every call; null when no creator is registered.
     */
    public static IHttpDaoProxy createProxy() {
        if (mCreator == null) {
            LogProxy.e(TAG, "can't found any implementation for IHttpDaoProxyCreator");
            return null;
        }
        return mCreator.create();
    }
}
