package com.nd.sdp.live.core.base.utils;

import com.torsavio.smartbaseutils.utils.L;

/**
 * 直播组件日志：走 L 的 "livecomponent" 分类，调试开关打开后才输出 debug 日志。
 */
public class AppDebugUtils {

    private static final String CATEGORY = "livecomponent";

    public static L get() {
        return L.instance.makeCategory(CATEGORY);
    }

    public static void setDebug(boolean debug) {
        get().setDebug(debug);
    }

    public static void logd(String tag, Object msg) {
        get().logd(tag, msg);
    }

    public static void logw(String tag, Object msg) {
        get().logw(tag, msg);
    }

    public static void loges(String tag, Object msg) {
        get().loges(tag, msg);
    }

    public static void loges(String tag, Object msg, Throwable e) {
        get().loges(tag, msg + (e == null ? "" : ": " + android.util.Log.getStackTraceString(e)));
    }
}
