/*
 * Builds writable folders and file paths for recorded voice files. It prefers the app's files
 * folder on external storage and falls back to internal storage. getVoicePath asks getRecordDir
 * for a folder, and getRecordDir gets its path from getRecordFilePath.
 */
package com.nd.sdp.courseware.exercisemaster.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class VoiceFileUtil {
    private static final String TAG = "VoiceFileUtil";
    private static final String PREFIX_RECORD_PATH = "/record";

    /**
     * Builds <dir>/<md5>.mp3: with dir /x/files/record and md5 "abc" the result is
     * /x/files/record/abc.mp3. An empty string comes back only when getRecordDir returns null.
     */
    public static String getVoicePath(Context context, String md5) {
        File voiceDir = getRecordDir(context);
        if (null == voiceDir) {
            return "";
        } else {
            return voiceDir.getAbsolutePath() + "/" + md5 + ".mp3";
        }
    }

    public static File getRecordDir(Context context) {
        File dir = null;

        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            String path = VoiceFileUtil.getRecordFilePath(context);
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            dir = file;
        }

        //SDCard灾备
        if (null == dir || !dir.exists()) {
            // This fallback returns the internal files folder itself, without the record
            // subfolder.
            dir = context.getFilesDir();
        }
        return dir;
    }

    /**
     * @return 返回包名定位的录制目录, 可写的地址
     */
    public static String getRecordFilePath(Context ctx) {
        File filesDir = null;
        if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {
            File ex = Environment.getExternalStorageDirectory();
            String pkg = ctx.getApplicationInfo().packageName;
            filesDir = new File(ex, "Android/data/" + pkg + "/files");
            if (!filesDir.exists()) {
                filesDir.mkdirs();
            }
        }
        if (filesDir == null || !filesDir.exists()) {
            filesDir = ctx.getFilesDir();
        }
        // The record suffix is added on both branches, so the internal fallback gives
        // <filesDir>/record. The record folder is not created here.
        return filesDir.getAbsolutePath() + PREFIX_RECORD_PATH;
    }
}
