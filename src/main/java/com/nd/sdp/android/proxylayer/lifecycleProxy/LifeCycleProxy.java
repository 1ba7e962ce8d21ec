package com.nd.sdp.android.proxylayer.lifecycleProxy;

import android.content.Context;

import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;

import java.util.List;
import java.util.Map;

/**
 * 生命周期代理：把宿主组件的生命周期分发给所有 ILifeCycleProxy 模块
 */
public class LifeCycleProxy {
    private static final String TAG = "LifeCycleProxy";

    private static final List<ILifeCycleProxy> mLifeCycles =
            ServiceLoaderUtils.getFromServiceLoader(ILifeCycleProxy.class);

    private static Context mContext;

    /**
     * The context given to onInit, null before it.
     */
    public static Context getContext() {
        return mContext;
    }

    public static void onInit(Context context) {
        mContext = context;
        for (ILifeCycleProxy lifeCycle : mLifeCycles) {
            try {
                lifeCycle.onInit(context);
            } catch (Throwable t) {
                LogProxy.e(TAG, "onInit " + lifeCycle + ":" + t);
            }
        }
    }

    public static void afterInit(Context context) {
        for (ILifeCycleProxy lifeCycle : mLifeCycles) {
            try {
                lifeCycle.afterInit(context);
            } catch (Throwable t) {
                LogProxy.e(TAG, "afterInit " + lifeCycle + ":" + t);
            }
        }
    }

    public static void afterInitByAsyn(Context context) {
        for (ILifeCycleProxy lifeCycle : mLifeCycles) {
            try {
                lifeCycle.afterInitByAsyn(context);
            } catch (Throwable t) {
                LogProxy.e(TAG, "afterInitByAsyn " + lifeCycle + ":" + t);
            }
        }
    }

    public static void onDestroy(Context context) {
        for (ILifeCycleProxy lifeCycle : mLifeCycles) {
            try {
                lifeCycle.onDestroy(context);
            } catch (Throwable t) {
                LogProxy.e(TAG, "onDestroy " + lifeCycle + ":" + t);
            }
        }
    }

    public static void loginEvent(Context context, Map args) {
        for (ILifeCycleProxy lifeCycle : mLifeCycles) {
            try {
                lifeCycle.loginEvent(context, args);
            } catch (Throwable t) {
                LogProxy.e(TAG, "loginEvent " + lifeCycle + ":" + t);
            }
        }
    }

    public static void logOutEvent(Context context, Map args) {
        for (ILifeCycleProxy lifeCycle : mLifeCycles) {
            try {
                lifeCycle.logOutEvent(context, args);
            } catch (Throwable t) {
                LogProxy.e(TAG, "logOutEvent " + lifeCycle + ":" + t);
            }
        }
    }

    public static void receiveEvent(Context context, String eventName, Map args) {
        for (ILifeCycleProxy lifeCycle : mLifeCycles) {
            try {
                lifeCycle.receiveEvent(context, eventName, args);
            } catch (Throwable t) {
                LogProxy.e(TAG, "receiveEvent " + lifeCycle + ":" + t);
            }
        }
    }

    public static void onNetworkChanged(boolean isOnline) {
        for (ILifeCycleProxy lifeCycle : mLifeCycles) {
            try {
                lifeCycle.onNetworkChanged(isOnline);
            } catch (Throwable t) {
                LogProxy.e(TAG, "onNetworkChanged " + lifeCycle + ":" + t);
            }
        }
    }
}
