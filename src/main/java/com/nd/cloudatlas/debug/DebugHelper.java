/*
 * Holds one process-wide debug flag, off by default; each read while it is on logs a warning
 * through LogProxy, which drops it unless logging is enabled.
 */
package com.nd.cloudatlas.debug;

import com.nd.cloudatlas.log.LogProxy;

public class DebugHelper {

    private static boolean sIsDebugMode = false;

    public static boolean isDebugMode() {
        if(sIsDebugMode) {
            LogProxy.w("云图SDK处于调试模式（只用于本地开发调试），会抛出异常，正式版本千万不要开启调试模式");
        }
        return sIsDebugMode;
    }

    public static void setIsDebugMode(boolean isDebugMode) {
        sIsDebugMode = isDebugMode;
    }

}
