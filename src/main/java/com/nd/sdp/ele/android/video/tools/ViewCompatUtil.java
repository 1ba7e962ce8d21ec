/*
 * Returns true only for a non-null view attached to a window on API 19 or later.
 */
package com.nd.sdp.ele.android.video.tools;

import android.os.Build;
import android.view.View;

public class ViewCompatUtil {
    public static boolean isAttachToWindow(View view){
        return view != null && Build.VERSION.SDK_INT >= 19 && view.isAttachedToWindow();
    }
}
