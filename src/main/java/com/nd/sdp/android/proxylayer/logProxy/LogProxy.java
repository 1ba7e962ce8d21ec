package com.nd.sdp.android.proxylayer.logProxy;

import android.util.Log;

import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;

import java.util.List;

/**
 * 日志代理：写到优先级最高的 ILogProxy 实现，没有实现时写到 android.util.Log
 */
public class LogProxy {

    private static ILogProxy mLogProxy;

    static {
        List<ILogProxy> list = ServiceLoaderUtils.getFromServiceLoaderAndSort(ILogProxy.class);
        if (!list.isEmpty()) {
            mLogProxy = list.get(0);
        }
    }

    public static void v(String tag, String msg) {
        if (mLogProxy != null) {
            mLogProxy.v(tag, msg);
        } else {
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (mLogProxy != null) {
            mLogProxy.d(tag, msg);
        } else {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (mLogProxy != null) {
            mLogProxy.i(tag, msg);
        } else {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (mLogProxy != null) {
            mLogProxy.w(tag, msg);
        } else {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (mLogProxy != null) {
            mLogProxy.e(tag, msg);
        } else {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
