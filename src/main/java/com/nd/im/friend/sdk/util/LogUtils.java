package com.nd.im.friend.sdk.util;

import android.util.Log;

/**
 * 好友 SDK 的错误日志
 */
public final class LogUtils {

    private static final String TAG = "FriendSdk";

    private LogUtils() {
    }

    public static void e(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }
}
