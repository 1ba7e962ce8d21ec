/*
 * Reports whether the default locale lays out right to left. Below API 17, which lacks
 * layout-direction support, it returns false.
 */
package com.nd.hy.ele.common.widget.util;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

public class RtlUtil {

    public static boolean isRtl() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View
                .LAYOUT_DIRECTION_RTL;
    }

}
