package com.nd.sdp.android.appraise.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * 文件工具：评价图片的临时目录在应用缓存目录下
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * 缓存目录下的 folder 目录路径；取不到缓存目录时返回 null
     */
    public static String getDirectoryPath(Context context, String folder) {
        if (context == null) {
            return null;
        }
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        if (cacheDir == null) {
            return null;
        }
        return new File(cacheDir, folder).getAbsolutePath();
    }

    /**
     * 缓存目录下 folder/fileName 的路径
     */
    public static String getTargetPath(Context context, String fileName, String folder) {
        return getDirectoryPath(context, folder) + File.separator + fileName;
    }

    /**
     * 路径的最后一段
     */
    public static String getFileName(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return filePath;
        }
        int index = filePath.lastIndexOf(File.separator);
        return index < 0 ? filePath : filePath.substring(index + 1);
    }

    /**
     * 删除文件或整个目录
     */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return deleteFile(new File(path));
    }

    private static boolean deleteFile(File file) {
        if (!file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }
}
