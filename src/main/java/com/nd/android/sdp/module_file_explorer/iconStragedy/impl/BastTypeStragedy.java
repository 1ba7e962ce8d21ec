/*
 * Base for strategies that map a whole family of extensions to one drawable; subclasses supply the
 * extension list and the resource.
 */
package com.nd.android.sdp.module_file_explorer.iconStragedy.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.sdp.module_file_explorer.iconStragedy.IconStragedy;

public abstract class BastTypeStragedy implements IconStragedy {
    protected abstract String[] getExts();

    protected abstract int getDrawableRes();

    @Override
    public int getIcon(Context context, String ext) {
        // Null or empty extensions match nothing and yield 0.
        if(TextUtils.isEmpty(ext)){
            return 0;
        }

        for (String cell:getExts()){
            // The test is a case-insensitive substring check: "jpg" becomes "JPG" and matches, and
            // "peg" also matches "JPEG".
            if(cell.toUpperCase().contains(ext.toUpperCase())){
                return getDrawableRes();
            }
        }
        return 0;
    }
}
