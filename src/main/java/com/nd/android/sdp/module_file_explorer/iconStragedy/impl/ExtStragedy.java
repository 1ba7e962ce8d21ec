/*
 * Resolves an icon by drawable name: extension "pdf" looks up clouddisk_icon_pdf in this package,
 * and getIdentifier yields 0 if it is absent.
 */
package com.nd.android.sdp.module_file_explorer.iconStragedy.impl;

import android.content.Context;

import com.nd.android.sdp.module_file_explorer.iconStragedy.IconStragedy;

public class ExtStragedy implements IconStragedy {
    @Override
    public int getIcon(Context context, String ext) {
        String icon = "clouddisk_icon_" + ext;
        return context.getResources().getIdentifier(icon, "drawable", context.getPackageName());
    }
}
