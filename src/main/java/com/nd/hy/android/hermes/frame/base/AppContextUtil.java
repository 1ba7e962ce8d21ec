package com.nd.hy.android.hermes.frame.base;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * 应用上下文: 组件初始化时设置, 之后各处读取资源
 */
public final class AppContextUtil {

    private static Context sContext;
    private static volatile boolean sIsReady;

    private AppContextUtil() {
    }

    /**
     * 保存应用级上下文
     */
    public static void init(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Context getContext() {
        return sContext;
    }

    public static String getString(int resId, Object... formatArgs) {
        // Without arguments the string comes as it stands: callers format its placeholders themselves.
        return formatArgs.length == 0 ? sContext.getString(resId) : sContext.getString(resId, formatArgs);
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(sContext, colorRes);
    }

    /**
     * 组件是否已初始化完成
     */
    public static boolean isReady() {
        return sIsReady;
    }

    public static void setIsReady(boolean isReady) {
        sIsReady = isReady;
    }
}
