/*
 * Reads the component's "is_sdp_debug" property into a public static flag. When the flag is true,
 * it enables WebView remote debugging and ConsumeUtils debug mode. init must run before other code
 * reads sSdpDebug, which stays false until then.
 */
package com.nd.ele.android.exp.data.common;

import android.os.Build;
import android.webkit.WebView;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.data.util.ConsumeUtils;
import com.nd.smartcan.appfactory.component.ComponentBase;

public class SdpDebugHelper {

    private static final String TAG = "SdpDebugHelper";
    public static boolean sSdpDebug;

    public static void init(ComponentBase cmomComponent) {
        // A null component leaves the flag unchanged.
        if (cmomComponent == null) {
            return;
        }
        sSdpDebug = cmomComponent.getComponentConfigBean().getPropertyBool("is_sdp_debug", false);
        ExpLog.d(TAG, "sSdpDebug=" + sSdpDebug);
        if (sSdpDebug) {
            enableWebViewDebug();
            ConsumeUtils.setDebug(true);
        }
    }

    private static void enableWebViewDebug(){
        // WebView.setWebContentsDebuggingEnabled exists only from API 19.
        if (Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }
}
