package com.torsavio.smartbaseutils.utils;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 分类日志：每个分类一个实例，各自有调试开关；debug 日志只在开关打开时输出，错误日志总是输出。
 */
public class L {

    public static final L instance = new L("smartbase");

    private final Map<String, L> mCategories = new HashMap<>();
    private final String mCategory;
    private boolean mDebug;

    private L(String category) {
        mCategory = category;
    }

    public synchronized L makeCategory(String category) {
        L l = mCategories.get(category);
        if (l == null) {
            l = new L(category);
            mCategories.put(category, l);
        }
        return l;
    }

    public void setDebug(boolean debug) {
        mDebug = debug;
    }

    public boolean isDebug() {
        return mDebug;
    }

    public void logd(String tag, Object msg) {
        if (mDebug) {
            Log.d(mCategory, tag + ": " + msg);
        }
    }

    public void logw(String tag, Object msg) {
        Log.w(mCategory, tag + ": " + msg);
    }

    public void loges(String tag, Object msg) {
        if (msg instanceof Throwable) {
            Log.e(mCategory, tag, (Throwable) msg);
        } else {
            Log.e(mCategory, tag + ": " + msg);
        }
    }
}
