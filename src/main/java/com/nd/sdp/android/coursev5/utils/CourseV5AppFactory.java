/*
 * Sends page URIs to EleAppFactory, skipping the call when the context is null.
 */
package com.nd.sdp.android.coursev5.utils;

import android.content.Context;

import com.nd.hy.android.frame.EleAppFactory;

/**
 * <p>
 * Description: 统一封装 跳转出去的处理
 * </p>
 */
public class CourseV5AppFactory {

    public static void goPage(Context context, String uri) {
        if (context != null) {
            EleAppFactory.getInstance().goPage(context, uri);
        }
    }
}
