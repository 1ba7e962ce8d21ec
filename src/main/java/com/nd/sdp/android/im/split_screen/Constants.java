/*
 * Log tag for split-screen messages, and the fragment-argument key for a split page's default
 * height.
 */
package com.nd.sdp.android.im.split_screen;

public class Constants {
    public static final String TAG = "SplitScreen";
    public static final String KEY_DEFAULT_HEIGHT = "DEFAULT_HEIGHT";
}
