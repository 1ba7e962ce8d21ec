/*
 * Chooses the directories used for IM downloads, pictures, audio and video, and builds target file
 * names. Each typed "files" directory comes from external storage and falls back to an "imfile"
 * folder under the cache directory. All four cache getters return that same folder.
 * generateAbsolutePath creates the target folder and can add a "(n)" suffix to avoid clobbering an
 * existing file.
 */
package com.nd.sdp.im.common.utils.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class IMStorageUtil {

    private IMStorageUtil() {

    }

    private static final String IM_FILE = "imfile";

    /**
     * getExternalFilesDir returns null when external storage is unavailable, which triggers the
     * cache-folder fallback.
     */
    public static File getDownloadsFileDir(Context pContext) {
        File file = StorageUtils.getExternalFileDir(pContext, Environment.DIRECTORY_DOWNLOADS);
        if (file == null) {
            return getIMStorageCacheDir(pContext);
        } else {
            return file;
        }
    }

    public static File getPicturesFileDir(Context pContext) {
        File file = StorageUtils.getExternalFileDir(pContext, Environment.DIRECTORY_PICTURES);
        if (file == null) {
            return getIMStorageCacheDir(pContext);
        } else {
            return file;
        }
    }

    public static File getAudiosFileDir(Context pContext) {
        File file = StorageUtils.getExternalFileDir(pContext, Environment.DIRECTORY_MUSIC);
        if (file == null) {
            return getIMStorageCacheDir(pContext);
        } else {
            return file;
        }
    }

    public static File getVideosFileDir(Context pContext) {
        File file = StorageUtils.getExternalFileDir(pContext, Environment.DIRECTORY_MOVIES);
        if (file == null) {
            return getIMStorageCacheDir(pContext);
        } else {
            return file;
        }
    }

    public static File getDownloadsCacheDir(Context pContext) {
        return IMStorageUtil.getIMStorageCacheDir(pContext);
    }

    public static File getPicturesCacheDir(Context pContext) {
        return IMStorageUtil.getIMStorageCacheDir(pContext);
    }

    public static File getAudiosCacheDir(Context pContext) {
        return IMStorageUtil.getIMStorageCacheDir(pContext);
    }

    public static File getVideosCacheDir(Context pContext) {
        return IMStorageUtil.getIMStorageCacheDir(pContext);
    }

    /**
     * Creates the folder if needed. With autoRename set, n counts up from 1 until the name is
     * free, and each try is built from the original name, e.g. with "a.txt" and "a(1).txt" present
     * the result is "a(2).txt". Without autoRename an existing file is returned as is.
     */
    public static File generateAbsolutePath(final File downloadPath, final String fileName, final boolean autoRename) {
        if (!downloadPath.exists()) {
            downloadPath.mkdirs();
        }
        File file = new File(downloadPath, fileName);
        if (autoRename && file.exists()) {
            int num = 0;
            while (file.exists()) {
                num++;
                String newFileName = renameOnConflict(fileName, num);
                file = new File(downloadPath, newFileName);
            }
        }
        return file;
    }

    /**
     * 自动重命名，文件名后自动加上 (num)
     *
     * @param oldFileName 文件名称
     * @param num         重复
     * @return
     */
    private static String renameOnConflict(final String oldFileName, final int num) {
        // "(num)" goes before the last dot, e.g. ("report.tar.gz", 2) gives "report.tar(2).gz" and
        // ("notes", 2) gives "notes(2)"; a leading-dot name like ".cfg" becomes "(1).cfg".
        String newFileName = "";
        int lastIndexDot = oldFileName.lastIndexOf(".");
        if (lastIndexDot > -1) {
            String fileNameReal = oldFileName.substring(0, lastIndexDot);
            String num1 = "(" + num + ")";
            String fileExt = oldFileName.substring(lastIndexDot);
            newFileName = fileNameReal + num1 + fileExt;
        } else {
            newFileName = oldFileName + "(" + num + ")";
        }
        return newFileName;
    }

    /**
     * Uses the external cache directory, or the internal one when that is null, and creates the
     * "imfile" subfolder inside it when it is missing.
     */
    public static File getIMStorageCacheDir(Context pContext) {
        File appCacheDir = StorageUtils.getExternalCacheDir(pContext);
        if (null == appCacheDir) {
            appCacheDir = pContext.getCacheDir();
        }
        File resultDir = new File(appCacheDir, IM_FILE);
        if (!resultDir.exists()) {
            resultDir.mkdirs();
        }
        return resultDir;
    }
}
