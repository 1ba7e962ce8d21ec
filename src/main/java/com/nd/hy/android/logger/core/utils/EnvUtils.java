package com.nd.hy.android.logger.core.utils;

/**
 * 运行环境
 */
public class EnvUtils {

    /**
     * 是否运行在 Android 上（能加载 android.os.Build）
     */
    public static boolean isAndroidEnv() {
        try {
            Class.forName("android.os.Build");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
