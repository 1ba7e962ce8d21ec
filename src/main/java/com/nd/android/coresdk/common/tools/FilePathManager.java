package com.nd.android.coresdk.common.tools;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the IM SDK keeps its files: one folder per kind (image, audio, video, file) under the
 * app's cache, on external storage when mounted ("SD card cache") or in the app's own cache
 * ("sys cache"), and a download folder for files the user saves.
 */
public final class FilePathManager {
    private static final String ROOT = "im";
    private static final String IMAGE = "image";
    private static final String AUDIO = "audio";
    private static final String VIDEO = "video";
    private static final String FILE = "file";
    private static final String DOWNLOAD = "download";

    private FilePathManager() {
    }

    public static File getImageFile(Context context, String fileName, boolean inSysCache) {
        return getFile(context, IMAGE, fileName, inSysCache);
    }

    public static File getImageCacheFile(Context context, String fileName, boolean inSysCache) {
        return getFile(context, IMAGE + File.separator + "cache", fileName, inSysCache);
    }

    public static File getAudioCacheFile(Context context, String fileName, boolean inSysCache) {
        return getFile(context, AUDIO, fileName, inSysCache);
    }

    public static File getVideoFile(Context context, String fileName, boolean inSysCache) {
        return getFile(context, VIDEO, fileName, inSysCache);
    }

    public static File getVideoCacheFile(Context context, String fileName, boolean inSysCache) {
        return getFile(context, VIDEO + File.separator + "cache", fileName, inSysCache);
    }

    public static File getDownloadFile(Context context, String fileName, boolean inSysCache) {
        return getFile(context, DOWNLOAD, fileName, inSysCache);
    }

    public static String getImageParentPathInSDCardCache(Context context) {
        return getDir(context, IMAGE, false).getAbsolutePath();
    }

    public static String getImageFileParentPathInSysCache(Context context) {
        return getDir(context, IMAGE, true).getAbsolutePath();
    }

    public static String getAudioParentPathInSDCardCache(Context context) {
        return getDir(context, AUDIO, false).getAbsolutePath();
    }

    public static String getAudioParentPathInSysCache(Context context) {
        return getDir(context, AUDIO, true).getAbsolutePath();
    }

    public static String getVideoParentPathInSDCardCache(Context context) {
        return getDir(context, VIDEO, false).getAbsolutePath();
    }

    public static String getVideoParentPathInSysCache(Context context) {
        return getDir(context, VIDEO, true).getAbsolutePath();
    }

    public static String getFileParentPathInSDCardCache(Context context) {
        return getDir(context, FILE, false).getAbsolutePath();
    }

    public static String getFileParentPathInSysCache(Context context) {
        return getDir(context, FILE, true).getAbsolutePath();
    }

    /**
     * The file named fileName in the kind's folder, which is created if needed; the file itself
     * is not.
     */
    private static File getFile(Context context, String kind, String fileName, boolean inSysCache) {
        return new File(getDir(context, kind, inSysCache), fileName);
    }

    /**
     * External storage is used unless inSysCache is set or it is not mounted.
     */
    private static File getDir(Context context, String kind, boolean inSysCache) {
        File base = null;
        if (!inSysCache && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            base = context.getExternalCacheDir();
        }
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, ROOT + File.separator + kind);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
