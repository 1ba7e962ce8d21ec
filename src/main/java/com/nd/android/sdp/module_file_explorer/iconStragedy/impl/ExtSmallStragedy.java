/*
 * Resolves a small list icon by building a drawable name from the extension. For example, "pdf"
 * gives clouddisk_list_icon_small_pdf, and getIdentifier returns 0 when no such drawable exists.
 */
package com.nd.android.sdp.module_file_explorer.iconStragedy.impl;

import android.content.Context;

import com.nd.android.sdp.module_file_explorer.iconStragedy.IconStragedy;

public class ExtSmallStragedy implements IconStragedy {
    @Override
    public int getIcon(Context context, String ext) {
        String icon = "clouddisk_list_icon_small_" + ext;
        return context.getResources().getIdentifier(icon, "drawable", context.getPackageName());
    }
}
