/*
 * A debug logger whose d method accepts a message and does nothing with it.
 */
package com.nd.hy.ele.common.widget.util;

/**
 * StickyLog
 */

public class StickyLog {

    private static final String TAG = "StickyHeader";

    public static void d(String msg) {
    }
}
