/*
 * Wraps a Context to expose its package name, its cache directories and the free space on the
 * volume of the external cache directory.
 */
package com.nd.android.sdp.module_file_explorer.utils;

import android.content.Context;
import android.os.StatFs;

import java.io.File;

public class AndroidFileContext {

    private Context context;

    public AndroidFileContext(Context context) {
        this.context = context;
    }

    protected String getPackageName() {
        return context.getPackageName();
    }

    protected File getExternalStorageDirectory() {
        return context.getExternalCacheDir();
    }

    protected File preparePhoneCacheDir() {
        return context.getCacheDir();
    }

    /**
     * Always true, so getAvailableSpace never takes its zero branch.
     */
    protected boolean isMounted() {
        return true;
    }

    protected long getAvailableSpace() {
        if(!isMounted()) {
            return 0;
        }

        StatFs stat = new StatFs(getExternalStorageDirectory().getPath());
        // Both factors are widened to long before multiplying: 1,000,000 blocks of 4096 bytes is
        // 4,096,000,000, which is past the int range.
        return (long)stat.getAvailableBlocks() * (long)stat.getBlockSize();
    }


}
