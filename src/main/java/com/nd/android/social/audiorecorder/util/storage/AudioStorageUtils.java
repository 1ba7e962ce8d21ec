/*
 * Builds the folders for recorded audio. The main audio folder sits under the app's individual
 * cache directory and is created on demand. The temp folder path is formed by appending a name to
 * a given base path as a plain string.
 */
package com.nd.android.social.audiorecorder.util.storage;

import android.content.Context;

import java.io.File;

/**
 * AUDIO文件相关工具文件
 */
public class AudioStorageUtils {

    /**主存储文件夹名称*/
    private static String AUDIO_DISC_MAIN_CACHE_DIR = "audio";

    /**录制临时文件夹名称*/
    private static String AUDIO_DISC_TEMP_CACHE_DIR = "temp";

    /**
     * 获得录音文件保存根路径(MAIN)
     * @param context 上下文实例
     * @return 组合路径
     */
    public static File getAudioFileMainPath(Context context){
        File mainCacheDir = StorageUtils.getIndividualCacheDirectory(context);
        if (!mainCacheDir.exists()){
            mainCacheDir.mkdirs();
        }

        // The audio folder is a child of the cache directory, so the parent is created first; the
        // results of mkdirs are not checked before the File is returned.
        File audioDir = new File(mainCacheDir,AUDIO_DISC_MAIN_CACHE_DIR);
        if (!audioDir.exists()){
            audioDir.mkdirs();
        }
        return audioDir;
    }

    /**
     * 获得录音文件临时保存根路径(TEMP)
     * @param baseCachePath 主路径
     * @return 组合后路径
     */
    public static String getAudioFileTempPath(String baseCachePath){
        // Only joins strings with a slash, giving baseCachePath + "/temp"; this method does not
        // create the folder.
        return baseCachePath + "/" + AUDIO_DISC_TEMP_CACHE_DIR;
    }
}
