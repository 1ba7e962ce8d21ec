package com.nd.hy.android.commons.time;

import android.content.Context;

/**
 * 服务器时间
 * <li/>使用时, 先调用 {@link #init(Context)}, 取到服务器时间后调用 {@link #setServerTime(long)}
 * <li/>后通过 {@link #getServerTimeMillis()} 获取服务器时间, 单位毫秒; 未校准时为本机时间
 */
public class ServerTimeUtils {

    private static Context sContext;
    /**
     * 服务器与客户端本地时间之间相差的毫秒数
     */
    private static volatile long sOffsetTime;

    /**
     * 初始化, 只会执行一次
     */
    public static void init(Context context) {
        if (sContext == null && context != null) {
            sContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        }
    }

    public static boolean isHasInit() {
        return sContext != null;
    }

    /**
     * 用取到的服务器时间戳校准
     */
    public static void setServerTime(long serverTimeMillis) {
        sOffsetTime = serverTimeMillis - System.currentTimeMillis();
    }

    public static long getServerTimeMillis() {
        return System.currentTimeMillis() + sOffsetTime;
    }
}
