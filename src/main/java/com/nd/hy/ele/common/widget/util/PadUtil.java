/*
 * Treats the device as a tablet when the screen layout size class of the app context is large or
 * extra large.
 */
package com.nd.hy.ele.common.widget.util;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.nd.smartcan.frame.util.AppContextUtils;

public class PadUtil {

    public static boolean isPad() {
        Resources resources = AppContextUtils.getContext().getResources();
        // The mask keeps only the size bits, so XLARGE (4) and LARGE (3) pass, while NORMAL (2)
        // and SMALL (1) fail.
        return (resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
