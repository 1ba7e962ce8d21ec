/*
 * Gives catalog rows an indent that grows with their level, and picks the up or down arrow icon
 * from an expanded flag.
 */
package com.nd.sdp.android.coursev5.utils;

import android.content.Context;

import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.sdp.android.coursev5.R;

public class ChapterUtil {

    public static int getMarginValue(Context context, int level) {
        if (context == null) {
            // With no context there is no display density to use, so 20 px per level applies; for
            // example, level 2 gives 40.
            return 20 * level;
        } else {
            return ResourceUtils.dpToPx(context, 10F) * level;
        }
    }

    public static int getArrow(boolean status) {
        return status ? R.drawable.general_arrow_up_icon : R.drawable.general_arrow_down_icon;
    }
}
