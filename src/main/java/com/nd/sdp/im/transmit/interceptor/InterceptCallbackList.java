/*
 * A process-wide registry that holds interceptor callbacks under an int id so they can reach
 * InterceptDialogActivity, which cannot receive them through its Intent; the activity adds one on
 * start and removes it when destroyed.
 */
package com.nd.sdp.im.transmit.interceptor;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 接口回调管理器
 */
public final class InterceptCallbackList {
    private static final String TAG = "InterceptCallbackList";
    private static Map<Integer, IInterceptorCallback> mCallbacks = new ConcurrentHashMap<>();

    private InterceptCallbackList() {

    }

    public static void add(Integer key, IInterceptorCallback callback) {
        // Key 0 means no callback, matching the default the dialog reads when the id extra is
        // absent.
        if (key == 0 || callback == null) {
            return;
        }
        Log.w(TAG, "put callback " + key);
        mCallbacks.put(key, callback);
    }

    public static void remove(Integer key) {
        if (key == 0) {
            return;
        }
        Log.w(TAG, "remove callback " + key);
        mCallbacks.remove(key);
    }

    public static IInterceptorCallback get(Integer key) {
        if (key == 0) {
            return null;
        }
        return mCallbacks.get(key);
    }

    public static void clear() {
        mCallbacks.clear();
    }
}
