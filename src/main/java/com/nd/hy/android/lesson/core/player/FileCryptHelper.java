/*
 * Encrypts or decrypts a downloaded file through FileCrypt. The flag comes from the download
 * thread factory registered as "LessonStudyDownloadThreadFactory". Both methods do nothing for an
 * empty or nonexistent path, and only log a warning when that factory is not a
 * StudyDownloadThreadFactory. encode also requires the factory's isEncrypt to be true, while
 * decode does not check it.
 */
package com.nd.hy.android.lesson.core.player;

import android.text.TextUtils;
import android.util.Log;

import com.nd.hy.android.lesson.core.download.StudyDownloadThreadFactory;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.service.thread.DownloadThreadFactory;
import com.nd.up91.security.FileCrypt;

import java.io.File;

public class FileCryptHelper {

    /**
     * Runs FileCrypt.encode only when the file exists and the study factory has encryption
     * switched on; otherwise it only logs.
     */
    public static void encode(String targetFile) {
        if (!TextUtils.isEmpty(targetFile) && new File(targetFile).exists()) {
            DownloadThreadFactory threadFactory = DownloadManager.getInstance().getDownloadThreadFactory("LessonStudyDownloadThreadFactory");
            if (threadFactory instanceof StudyDownloadThreadFactory) {
                StudyDownloadThreadFactory factory = (StudyDownloadThreadFactory) threadFactory;
                if (factory.isEncrypt()) {
                    // A null flag is replaced by the empty string before being passed to
                    // FileCrypt.
                    String flag = factory.getEncryptFlag() == null ? "" : factory.getEncryptFlag();
                    Log.d(FileCryptHelper.class.getSimpleName(), "encode file = " + targetFile);
                    FileCrypt.encode(targetFile, flag);
                } else {
                    Log.d(FileCryptHelper.class.getSimpleName(), "isEncrypt = false");
                }
            } else {
                Log.w(FileCryptHelper.class.getSimpleName(), "DownloadThreadFactory is not instanceof StudyDownloadThreadFactory");
            }
        }
    }

    /**
     * Decodes whenever the study factory is registered, even if its encryption is switched off.
     */
    public static void decode(String fileName) {
        if (!TextUtils.isEmpty(fileName) && new File(fileName).exists()) {
            DownloadThreadFactory threadFactory = DownloadManager.getInstance().getDownloadThreadFactory("LessonStudyDownloadThreadFactory");
            if (threadFactory instanceof StudyDownloadThreadFactory) {
                StudyDownloadThreadFactory factory = (StudyDownloadThreadFactory) threadFactory;
                String flag = factory.getEncryptFlag() == null ? "" : factory.getEncryptFlag();
                Log.d(FileCryptHelper.class.getSimpleName(), "decode file = " + fileName);
                FileCrypt.decode(fileName, flag);
            } else {
                Log.w(FileCryptHelper.class.getSimpleName(), "DownloadThreadFactory is not instanceof StudyDownloadThreadFactory");
            }
        }
    }
}
