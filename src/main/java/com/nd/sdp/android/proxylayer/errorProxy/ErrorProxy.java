package com.nd.sdp.android.proxylayer.errorProxy;

import android.content.Context;

import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;

import java.util.List;

/**
 * 错误代理：上报错误，取错误的显示文字
 */
public class ErrorProxy {
    private static final String TAG = "ErrorProxy";

    private static IErrorProxy mErrorProxy;
    private static List<IErrorDisplayProxy> mDisplayProxies;

    static {
        List<IErrorProxy> list = ServiceLoaderUtils.getFromServiceLoaderAndSort(IErrorProxy.class);
        if (!list.isEmpty()) {
            mErrorProxy = list.get(0);
        }
        mDisplayProxies = ServiceLoaderUtils.getFromServiceLoader(IErrorDisplayProxy.class);
    }

    public static void onError(String component, int cateCode, Throwable e) {
        if (mErrorProxy == null) {
            LogProxy.e(TAG, component + "--" + cateCode + ":" + e);
            return;
        }
        mErrorProxy.onError(component, cateCode, e);
    }

    public static void onError(String component, int cateCode, String operation, Throwable e) {
        if (mErrorProxy == null) {
            LogProxy.e(TAG, component + "--" + cateCode + "," + operation + ":" + e);
            return;
        }
        mErrorProxy.onError(component, cateCode, operation, e);
    }

    public static void onError(String component, int cateCode, String operation, String extraMessage, Throwable e) {
        if (mErrorProxy == null) {
            LogProxy.e(TAG, component + "--" + cateCode + "," + operation + "," + extraMessage + ":" + e);
            return;
        }
        mErrorProxy.onError(component, cateCode, operation, extraMessage, e);
    }

    public static void onFatalError(String component, int cateCode, String operation, Throwable e) {
        if (mErrorProxy == null) {
            LogProxy.e(TAG, "fatal " + component + "--" + cateCode + "," + operation + ":" + e);
            return;
        }
        mErrorProxy.onFatalError(component, cateCode, operation, e);
    }

    public static void onFatalError(String component, int cateCode, String operation, String extraMessage, Throwable e) {
        if (mErrorProxy == null) {
            LogProxy.e(TAG, "fatal " + component + "--" + cateCode + "," + operation + "," + extraMessage + ":" + e);
            return;
        }
        mErrorProxy.onFatalError(component, cateCode, operation, extraMessage, e);
    }

    /**
     * The message of the first display proxy that supports the exception's class; without one,
     * the exception's own message.
     */
    public static String getDisplayMessage(Context context, Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        for (IErrorDisplayProxy proxy : mDisplayProxies) {
            Class supported = proxy.getSupportExceptionClass();
            if (supported != null && supported.isInstance(throwable)) {
                return proxy.getDisplayMessage(context, throwable);
            }
        }
        return throwable.getMessage();
    }
}
