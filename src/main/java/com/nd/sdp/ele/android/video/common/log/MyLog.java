/*
 * Offers a d(String) call whose empty body discards its argument, so it produces no output.
 */
package com.nd.sdp.ele.android.video.common.log;

/**
 * 日志工具类
 */
public class MyLog {
    private static final String TAG = "Harlow";

    public static void d(String value) {
    }
}
