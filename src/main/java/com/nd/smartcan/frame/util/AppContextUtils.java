package com.nd.smartcan.frame.util;

import android.content.Context;

/**
 * 保存全局的 Application Context，由 AppDelegate 初始化时设置
 */
public final class AppContextUtils {

    private static Context sContext;

    /**
     * 框架(AppDelegate)初始化所用的毫秒数
     */
    private static long sMafInitMilTime;

    private AppContextUtils() {
    }

    /**
     * 设置全局 context，只保存其 ApplicationContext
     */
    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("AppContextUtils init context is null");
        }
        Context appContext = context.getApplicationContext();
        sContext = appContext != null ? appContext : context;
    }

    /**
     * @return 全局的 Application Context，初始化前为 null
     */
    public static Context getContext() {
        return sContext;
    }

    public static void setMafInitMilTime(long mafInitMilTime) {
        sMafInitMilTime = mafInitMilTime;
    }

    public static long getMafInitMilTime() {
        return sMafInitMilTime;
    }
}
