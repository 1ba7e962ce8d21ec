package com.tencent.smtt.sdk;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the Tencent X5 (TBS) SDK's WebView, which no registry serves. No X5 core is present, so
 * the SDK version is 0.
 */
public class WebView extends FrameLayout {

    public WebView(Context context) {
        super(context);
    }

    public static int getTbsSDKVersion(Context context) {
        return 0;
    }
}
