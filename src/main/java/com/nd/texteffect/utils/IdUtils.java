package com.nd.texteffect.utils;

import android.view.View;

/**
 * 动态创建的View的id
 */
public final class IdUtils {

    private IdUtils() {
    }

    /**
     * 生成一个不与aapt生成的id冲突的View id
     */
    public static int generateViewId() {
        return View.generateViewId();
    }
}
