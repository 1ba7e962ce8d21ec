/*
 * Shared helpers for the URL builders: mapping a requested width to a CsManager size bucket, and
 * choosing the image extension from the Android version.
 */
package com.nd.sdp.android.common.urlfactory.image;

import android.os.Build;

import com.nd.smartcan.content.CsManager;

public class Utils {

    public static CsManager.CS_FILE_SIZE getSizeFromWidth(int width) {
        // Width 0 gets SIZE_640. Otherwise the largest bucket not above the width is chosen, and
        // anything under 120, including negatives, gets SIZE_80. Example: a width of 300 gives
        // SIZE_240.
        if (width == 0)
            return CsManager.CS_FILE_SIZE.SIZE_640;
        else if (width < 120)
            return CsManager.CS_FILE_SIZE.SIZE_80;
        else if (width < 160)
            return CsManager.CS_FILE_SIZE.SIZE_120;
        else if (width < 240)
            return CsManager.CS_FILE_SIZE.SIZE_160;
        else if (width < 320)
            return CsManager.CS_FILE_SIZE.SIZE_240;
        else if (width < 480)
            return CsManager.CS_FILE_SIZE.SIZE_320;
        else if (width < 640)
            return CsManager.CS_FILE_SIZE.SIZE_480;
        else if (width < 960)
            return CsManager.CS_FILE_SIZE.SIZE_640;
        else
            return CsManager.CS_FILE_SIZE.SIZE_960;
    }

    public static String ext() {
        /*Below JELLY_BEAN_MR2 fall back to jpg instead of webp.*/
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? "webp" : "jpg";
    }
}
