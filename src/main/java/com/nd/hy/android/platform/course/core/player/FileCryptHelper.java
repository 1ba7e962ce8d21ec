/*
 * Encrypts or decrypts a local file through FileCrypt, using the flag from the download thread
 * factory registered as "CourseStudyDownloadThreadFactory". Empty paths, missing files and .m3u8
 * playlists are skipped. encode runs only when that factory reports encryption on, while decode
 * runs whatever that setting is. A factory that is not a StudyDownloadThreadFactory just logs a
 * warning.
 */
package com.nd.hy.android.platform.course.core.player;

import android.text.TextUtils;
import android.util.Log;

import com.nd.hy.android.platform.course.core.download.StudyDownloadThreadFactory;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.service.thread.DownloadThreadFactory;
import com.nd.up91.security.FileCrypt;

import java.io.File;

@SuppressWarnings("unused")
public class FileCryptHelper {
    
    public static void encode(String file) {
        if (TextUtils.isEmpty(file) || !(new File(file).exists())) {
            return;
        }
        // A path ending in .m3u8 returns before any factory lookup.
        if (file.endsWith(".m3u8")) {
            return;
        }
        DownloadThreadFactory downloadThreadFactory = DownloadManager.getInstance().getDownloadThreadFactory("CourseStudyDownloadThreadFactory");
        if (downloadThreadFactory instanceof StudyDownloadThreadFactory) {
            StudyDownloadThreadFactory studyDownloadThreadFactory = (StudyDownloadThreadFactory) downloadThreadFactory;
            if (studyDownloadThreadFactory.isEncrypt()) {
                // A null flag is replaced by an empty string before it reaches FileCrypt.
                String flag = studyDownloadThreadFactory.getEncryptFlag() == null ? "" : studyDownloadThreadFactory.getEncryptFlag();
                Log.d("FileCryptHelper", "encode file = " + file);
                FileCrypt.encode(file, flag);
            } else {
                Log.d("FileCryptHelper", "isEncrypt = false");
            }
        } else {
            Log.w("FileCryptHelper","DownloadThreadFactory is not instanceof StudyDownloadThreadFactory");
        }
    }

    /**
     * No isEncrypt check here, so any existing non-playlist file is passed to FileCrypt.decode
     * when the factory type matches.
     */
    public static void decode(String file) {
        if (TextUtils.isEmpty(file) || !(new File(file).exists())) {
            return;
        }
        if (file.endsWith(".m3u8")) {
            return;
        }
        DownloadThreadFactory downloadThreadFactory = DownloadManager.getInstance().getDownloadThreadFactory("CourseStudyDownloadThreadFactory");
        if (downloadThreadFactory instanceof StudyDownloadThreadFactory) {
            StudyDownloadThreadFactory studyDownloadThreadFactory = (StudyDownloadThreadFactory) downloadThreadFactory;
            String flag = studyDownloadThreadFactory.getEncryptFlag() == null ? "" : studyDownloadThreadFactory.getEncryptFlag();
            Log.d("FileCryptHelper", "decode file = " + file);
            FileCrypt.decode(file, flag);
        } else {
            Log.w("FileCryptHelper","DownloadThreadFactory is not instanceof StudyDownloadThreadFactory");
        }
    }
}
