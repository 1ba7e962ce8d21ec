package com.torsavio.smartbaseutils.utils;

/**
 * 公共库日志入口：L 的 "smartbaseutils" 分类。
 */
public class AppDebugUtils {

    public static L get() {
        return L.instance.makeCategory("smartbaseutils");
    }
}
