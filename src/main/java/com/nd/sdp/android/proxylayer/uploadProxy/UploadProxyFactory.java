package com.nd.sdp.android.proxylayer.uploadProxy;

import android.text.TextUtils;

import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;

import java.util.List;

/**
 * 上传代理工厂：按业务名找上传实现
 */
public class UploadProxyFactory {

    /**
     * The highest-priority proxy whose getBiz equals biz, or null when none is registered.
     */
    public static IUploadProxy getProxy(String biz) {
        if (TextUtils.isEmpty(biz)) {
            return null;
        }
        List<IUploadProxy> list = ServiceLoaderUtils.getFromServiceLoaderAndSort(IUploadProxy.class);
        for (IUploadProxy proxy : list) {
            if (biz.equals(proxy.getBiz())) {
                return proxy;
            }
        }
        return null;
    }
}
