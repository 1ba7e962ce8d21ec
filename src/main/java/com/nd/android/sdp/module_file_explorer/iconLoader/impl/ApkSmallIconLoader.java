/*
 * Reuses the APK icon loading unchanged and swaps only the fallback, which comes from the
 * small-icon manager looked up by extension.
 */
package com.nd.android.sdp.module_file_explorer.iconLoader.impl;

import android.content.Context;

import com.nd.android.sdp.module_file_explorer.utils.FileSmallIconManager;

public class ApkSmallIconLoader extends ApkIconLoader {
    @Override
    public int getDefaultIconByName(Context ctx, String fileName) {
        return FileSmallIconManager.INSTANCE.getIconByExt(ctx, fileName);
    }
}
