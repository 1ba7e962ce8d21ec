package com.nd.sdp.android.proxylayer.eventProxy;

import android.content.Context;

import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;

import java.util.List;
import java.util.Map;

/**
 * 事件代理
 */
public class EventProxy {
    private static final String TAG = "EventProxy";

    private static IEventProxy mEventProxy;

    static {
        List<IEventProxy> list = ServiceLoaderUtils.getFromServiceLoaderAndSort(IEventProxy.class);
        if (!list.isEmpty()) {
            mEventProxy = list.get(0);
        }
    }

    public static void sendEvent(Context context, String eventName, Map args) {
        if (mEventProxy == null) {
            LogProxy.e(TAG, "can't found any implementation for IEventProxy");
            return;
        }
        mEventProxy.sendEvent(context, eventName, args);
    }

    /**
     * The answers of the receivers, null when there is no implementation or no answer.
     */
    public static Map[] triggerEventSync(Context context, String eventName, Map args) {
        if (mEventProxy == null) {
            LogProxy.e(TAG, "can't found any implementation for IEventProxy");
            return null;
        }
        return mEventProxy.triggerEventSync(context, eventName, args);
    }

    public static void goPage(Context context, String pageName) {
        if (mEventProxy == null) {
            LogProxy.e(TAG, "can't found any implementation for IEventProxy");
            return;
        }
        mEventProxy.goPage(context, pageName);
    }

    public static void goPageForResult(String pageName, IPageResultCallback callback) {
        if (mEventProxy == null) {
            LogProxy.e(TAG, "can't found any implementation for IEventProxy");
            return;
        }
        mEventProxy.goPageForResult(pageName, callback);
    }
}
