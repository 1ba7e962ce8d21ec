package com.nd.android.social.mediaRecorder.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 录像文件目录
 */
public class StorageUtils {

    /**
     * 应用缓存目录下的子目录（有外部存储时用外部缓存目录），不存在时创建
     */
    public static File getIndividualCacheDirectory(Context context, String cacheDir) {
        File root = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            root = context.getExternalCacheDir();
        }
        if (root == null) {
            root = context.getCacheDir();
        }
        File dir = new File(root, cacheDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
