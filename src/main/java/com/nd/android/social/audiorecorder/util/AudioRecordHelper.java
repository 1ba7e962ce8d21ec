/*
 * Helpers for recording: stopping other audio before a recording starts, and measuring a saved
 * file's duration in milliseconds. getRecordDuration chooses the method by file suffix. MP3 length
 * comes from the platform MediaExtractor, while AMR length comes from walking the file frame by
 * frame.
 */
package com.nd.android.social.audiorecorder.util;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.nd.android.social.audiorecorder.mpThree.RecordConfig;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 *  录音辅助类
 */
public class AudioRecordHelper {

    private static final String TAG = "AudioRecordHelper";

    public static void stopCurrentAudioPlay(Context context){
        // 在录音的时候，判断一下系统播放器是否在播放，如果在播放，则停止
        if (RecordPlayerManager.getInstance().isSystemAudioPlaying(context)) {
            // Requesting permanent focus makes other apps that follow audio focus give up
            // playback, before this player's own playback is stopped.
            RecordPlayerManager.getInstance().requestAudioFocus(context);
            RecordPlayerManager.getInstance().stopMusic();
        }
    }

    /**
     * 获取mp3文件时长
     * @param path mp3文件
     * @return 时长（毫秒）
     */
    public static long getMPThreeDuration(String path) {
        if (!FileUtils.isFileExists(path)) {
            return 0;
        }
        // Only paths ending in the MP3 extension are read; any other path, like a missing file,
        // reports 0.
        if (!path.endsWith(RecordConfig.RecordFormat.MP3.getExtension())) {
            return 0;
        }
        MediaExtractor mediaExtractor = null;
        try {
            mediaExtractor = new MediaExtractor();
            mediaExtractor.setDataSource(path);
            MediaFormat mediaFormat = mediaExtractor.getTrackFormat(0);
            // Reads the first track's duration, which is given in microseconds, and converts it to
            // milliseconds.
            return mediaFormat.getLong(MediaFormat.KEY_DURATION) / 1000;
        } catch (IOException e) {
            Logger.e(TAG, e.getMessage());
        } finally {
            if(mediaExtractor != null){
                mediaExtractor.release();
            }
        }
        return 0;
    }

    public static long getRecordDuration(String filePath) throws IOException {
        // Suffixes are matched without the dot; any other file type yields 0.
        if(filePath.endsWith("amr")){
            return getAmrDuration(filePath);
        }else if(filePath.endsWith("mp3")){
            return getMPThreeDuration(filePath);
        }
        return 0;
    }

    public static long getAmrDuration(String mFileNames) throws IOException  {
        long duration = 0;
        RandomAccessFile randomAccessFile = null;
        try {

            // 每一帧的大小
            int[] packedSize = { 12, 13, 15, 17, 19, 20, 26, 31, 5, 0, 0, 0, 0,
                    0, 0, 0 };

            File file = new File(mFileNames);
            // 读写方式打开指定文件
            randomAccessFile = new RandomAccessFile(file, "rw");
            // 文件长度，字节数
            long length = file.length();
            // 跳过6字节的文件头
            int pos = 6;
            // 帧数
            int frameCount = 0;
            int packedPos = -1;

            // 读文件
            byte[] datas = new byte[1];

            // Example: a 326-byte file with a 6-byte header and ten type-7 frames of 31+1 bytes
            // each ends at pos 326 with 10 frames, which gives 200 ms.
            while (pos < length) {
                randomAccessFile.seek(pos);
                if (randomAccessFile.read(datas, 0, 1) != 1) {
                    // If a read fails, a size-based estimate of (length-6)/650 is kept, and the
                    // frames counted so far are still added below.
                    duration = length > 0 ? ((length - 6) / 650) : 0;
                    break;
                }
                // Bits 3 to 6 of each frame's header byte select the payload size from packedSize;
                // types 9 to 15 map to 0, so only the header byte is skipped for them.
                packedPos = (datas[0] >> 3) & 0x0F;
                pos += packedSize[packedPos] + 1;
                frameCount++;
            }

            // 帧数 * 20
            duration += frameCount * 20;

        } finally {
            if (randomAccessFile != null) {
                randomAccessFile.close();
            }
        }
        return duration;
    }
}
