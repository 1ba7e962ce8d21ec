package com.nd.android.social.audiorecorder.util.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 存储目录与文件删除
 */
public class StorageUtils {

    /**
     * 应用自己的缓存目录：有外部存储时用外部缓存目录，否则用内部缓存目录
     */
    public static File getIndividualCacheDirectory(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir;
    }

    /**
     * 删除文件或整个目录
     */
    public static boolean delete(String path) {
        if (path == null) {
            return false;
        }
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        if (!file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
