/*
 * Turns null or empty strings into "", so callers never receive null.
 */
package com.nd.hy.android.video.player.util;

import android.text.TextUtils;

/**
 * 空判断工具类
 */
public class EmptyTool {

    public static String checkString(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }
}
