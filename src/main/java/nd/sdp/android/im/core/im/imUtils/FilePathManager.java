/*
 * Maps file names to files, and returns directory paths, inside IM storage. Each file getter
 * returns null for a null context or an empty name. Otherwise it resolves the name under one
 * IMStorageUtil directory and passes isMake through. The directory getters return absolute paths,
 * and the deprecated SysCache getters delegate to the SDCardCache ones.
 */
package nd.sdp.android.im.core.im.imUtils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.im.common.utils.storage.IMStorageUtil;

import java.io.File;

/**
 * file manager
 */
public final class FilePathManager {
    /**
     * Image file
     */
    public static File getImageFile(Context cxt, String fileName, boolean isMake) {
        // Every file getter has this guard: a null context, or a null or empty name, gives null
        // before any storage call.
        if (cxt == null || TextUtils.isEmpty(fileName)) {
            return null;
        }
        // Uses the pictures cache directory, the same one getImageCacheFile uses, so both return
        // the same file for a given name.
        return IMStorageUtil.generateAbsolutePath(IMStorageUtil.getPicturesCacheDir(cxt), fileName, isMake);
    }

    /**
     * video file
     */
    public static File getVideoFile(Context cxt, String fileName, boolean isMake) {
        if (cxt == null || TextUtils.isEmpty(fileName)) {
            return null;
        }
        // Uses the videos file directory, not the videos cache directory that getVideoCacheFile
        // uses.
        return IMStorageUtil.generateAbsolutePath(IMStorageUtil.getVideosFileDir(cxt), fileName, isMake);
    }
    
    /**
     * cache image file
     */
    public static File getImageCacheFile(Context cxt, String fileName, boolean isMake) {
        if (cxt == null || TextUtils.isEmpty(fileName)) {
            return null;
        }
        return IMStorageUtil.generateAbsolutePath(IMStorageUtil.getPicturesCacheDir(cxt), fileName, isMake);
    }
    
    /**
     * cache video file
     */
    public static File getVideoCacheFile(Context cxt, String fileName, boolean isMake) {
        if (cxt == null || TextUtils.isEmpty(fileName)) {
            return null;
        }
        // The videos cache directory is the one getVideoParentPathInSDCardCache returns.
        return IMStorageUtil.generateAbsolutePath(IMStorageUtil.getVideosCacheDir(cxt), fileName, isMake);
    }
    
    /**
     * download file
     */
    public static File getDownloadFile(Context cxt, String fileName, boolean isMake) {
        if (cxt == null || TextUtils.isEmpty(fileName)) {
            return null;
        }
        // The downloads file directory is the one getFileParentPathInSDCardCache returns.
        return IMStorageUtil.generateAbsolutePath(IMStorageUtil.getDownloadsFileDir(cxt), fileName, isMake);
    }
    
    /**
     * Audio file
     */
    public static File getAudioCacheFile(Context cxt, String fileName, boolean isMake) {
        if (cxt == null || TextUtils.isEmpty(fileName)) {
            return null;
        }
        // The audio cache directory is the one getAudioParentPathInSDCardCache returns.
        return IMStorageUtil.generateAbsolutePath(IMStorageUtil.getAudiosCacheDir(cxt), fileName, isMake);
    }
    
    /**
     * Audio file directory
     */
    public static String getAudioParentPathInSDCardCache(Context cxt) {
        // Unlike the file getters, this method makes no null check on cxt.
        return IMStorageUtil.getAudiosCacheDir(cxt).getAbsolutePath();
    }
    
    /**
     * file directory
     */
    public static String getFileParentPathInSDCardCache(Context cxt) {
        return IMStorageUtil.getDownloadsFileDir(cxt).getAbsolutePath();
    }
    
    /**
     * Image file directory
     */
    public static String getImageParentPathInSDCardCache(Context cxt) {
        return IMStorageUtil.getPicturesCacheDir(cxt).getAbsolutePath();
    }
    
    /**
     * video file directory
     */
    @Deprecated
    public static String getVideoParentPathInSDCardCache(Context cxt) {
        return IMStorageUtil.getVideosCacheDir(cxt).getAbsolutePath();
    }

    /**
     * file directory
     */
    @Deprecated
    public static String getFileParentPathInSysCache(Context cxt) {
        // Delegates to the SDCard-cache variant, so both methods return the same path.
        return getFileParentPathInSDCardCache(cxt);
    }
    
    /**
     * Image file directory
     */
    @Deprecated
    public static String getImageFileParentPathInSysCache(Context cxt) {
        return getImageParentPathInSDCardCache(cxt);
    }
    
    /**
     * Audio file directory
     */
    @Deprecated
    public static String getAudioParentPathInSysCache(Context cxt) {
        return getAudioParentPathInSDCardCache(cxt);
    }
    
    /**
     * video file directory
     */
    @Deprecated
    public static String getVideoParentPathInSysCache(Context cxt) {
        // Goes through getVideoParentPathInSDCardCache and so ends at the videos cache directory,
        // not the videos file directory.
        return getVideoParentPathInSDCardCache(cxt);
    }
}
