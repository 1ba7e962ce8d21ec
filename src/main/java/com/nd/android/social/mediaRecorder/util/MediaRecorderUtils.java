/*
 * Reads a frame and the duration from a video, addressed either by a content Uri with a Context or
 * by a file path opened as a file descriptor. Each call creates its own MediaMetadataRetriever and
 * releases it in finally, so nothing is shared between calls. Failures are printed and returned as
 * a null bitmap or an empty duration string rather than thrown.
 */
package com.nd.android.social.mediaRecorder.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;

public class MediaRecorderUtils {

    /**
     * 获取视频缩略图
     */
    public static Bitmap getVideoThumbnail(Context context, Uri videoPath) {

        // setDataSource failures land in the catch and yield null; getFrameAtTime() with no time
        // argument leaves the choice of frame to the retriever.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(context, videoPath);
            return mmr.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // MediaMetadataRetriever.release() declares IOException from API 29 on.
                try {
                    mmr.release();
                } catch (Exception ignored) {
                }
            } catch (RuntimeException ex) {
            }
        }
        return null;
    }

    public static String getVideoDuration(Context context, Uri videoPath) {

        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(context, videoPath);
            // The duration comes back as the metadata text in milliseconds, or null if the key is
            // absent, while "" means reading failed.
            return mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // MediaMetadataRetriever.release() declares IOException from API 29 on.
                try {
                    mmr.release();
                } catch (Exception ignored) {
                }
            } catch (RuntimeException ex) {
            }
        }
        return "";
    }

    /**
     * 获取视频缩略图
     */
    public static Bitmap getVideoThumbnail(String videoPath) {

        Bitmap bitmap = null;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        FileInputStream inputStream = null;
        try {
            // The file is read through its descriptor, and the stream stays open until the
            // retriever has been released, then is closed in finally.
            inputStream = new FileInputStream(videoPath);
            mmr.setDataSource(inputStream.getFD());
            bitmap = mmr.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // MediaMetadataRetriever.release() declares IOException from API 29 on.
                try {
                    mmr.release();
                } catch (Exception ignored) {
                }
            } catch (RuntimeException ex) {
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * 获取视频时长
     */
    public static String getVideoDuration(String videoPath) {

        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(videoPath);
            mmr.setDataSource(inputStream.getFD());
            // Same contract as the Uri version: the millisecond text on success, and "" on any
            // failure, including a missing file.
            return mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // MediaMetadataRetriever.release() declares IOException from API 29 on.
                try {
                    mmr.release();
                } catch (Exception ignored) {
                }
            } catch (RuntimeException ex) {
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }
}
