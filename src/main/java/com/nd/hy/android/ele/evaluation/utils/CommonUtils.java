package com.nd.hy.android.ele.evaluation.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 通用工具
 */
public class CommonUtils {

    private static Handler sUiHandler;

    /**
     * 主线程 Handler
     */
    public static synchronized Handler getUiHandler() {
        if (sUiHandler == null) {
            sUiHandler = new Handler(Looper.getMainLooper());
        }
        return sUiHandler;
    }
}
