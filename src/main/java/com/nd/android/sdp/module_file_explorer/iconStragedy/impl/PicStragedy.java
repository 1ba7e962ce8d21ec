/*
 * Maps common picture extensions to the single picture icon, using the base class's substring
 * match.
 */
package com.nd.android.sdp.module_file_explorer.iconStragedy.impl;

import android.os.Build;

import com.nd.android.sdp.module_file_explorer.R;

public class PicStragedy extends BastTypeStragedy {
    @Override
    protected String[] getExts() {
        // WEBP is listed only on API 18 (JELLY_BEAN_MR2) and above. On older devices a .webp file
        // gets no picture icon from this strategy.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return new String[]{"JPG", "JPEG", "GIF", "PNG", "BMP", "WBMP", "WEBP"};
        } else {
            return new String[]{"JPG", "JPEG", "GIF", "PNG", "BMP", "WBMP"};
        }
    }

    @Override
    protected int getDrawableRes() {
        return R.drawable.clouddisk_icon_pic;
    }
}
