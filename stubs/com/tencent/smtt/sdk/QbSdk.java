package com.tencent.smtt.sdk;

import android.content.Context;

/**
 * Stand-in for the Tencent X5 (TBS) SDK's QbSdk, which no registry serves. No X5 core is ever installed:
 * the version queries answer 0 and the core initialisation reports failure, so the app keeps the system
 * WebView.
 */
public class QbSdk {

    public static int getTbsVersion(Context context) {
        return 0;
    }
}
