/*
 * Decides whether a file may be uploaded: it must be non-null, non-empty, a regular file and
 * readable, and each refusal is logged.
 */
package com.nd.smartcan.content.upload;

import android.content.Context;
import android.util.Log;

import java.io.File;

public class UpLoadFileStrategyImp implements IUpLoadFileStrategy {

    private static final String TAG = "UpLoadFileStrategyImp";

    /* (non-Javadoc)
     * @see IUpLoadFileStrategy#isShouldUpLoad(android.content.Context, java.io.File)
     */
    @Override
    public final boolean isShouldUpLoad(Context context, File file) {

        if (null == file) {
            Log.e(TAG, "文件策略检查，发现文件是null");
            return false;
        }

        // This check runs before isFile; File.length() is 0 for a missing path, so a file that
        // does not exist is refused here too.
        if (file.length() <= 0) {
            Log.e(TAG, "文件策略检查，发现文件是空");
            return false;
        }

        if (!file.isFile()) {
            Log.e(TAG, "文件策略检查，发现不是一个文件");
            return false;
        }

        if (!file.canRead()) {
            Log.e(TAG, "文件策略检查，发现文件不可读");
            return false;
        }

        return true;
    }

}
