/*
 * Grabs a video frame as a thumbnail, using a new MediaMetadataRetriever on each call and
 * releasing it in finally. The position is kept in the static mPos, so the two-argument form also
 * changes the position used by later one-argument calls.
 */
package com.nd.sdp.star.starmodule.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Log;

/**
 * 基于MediaMetadataRetriever，截取视频指定位置附近的关键帧作为缩略图
 * */
public class MyMediaMetadataRetriever extends MediaMetadataRetriever {

    private static int mPos = 1;

    /**
     * 设置截帧位置后截取缩略图，pos以毫秒为单位
     * */
    public static Bitmap createVideoThumbnail(String filePath, int pos) {
        mPos= pos;
        return createVideoThumbnail(filePath);
    }

    /**
     * 文件存在时截取mPos位置附近的关键帧，否则返回null。
     * */
    public static Bitmap createVideoThumbnail(String filePath) {
        Bitmap bitmap = null;
        try {
            if(FileUtils.isExists(filePath)) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                Log.d("MediaMetadata", filePath);
                try {
                    retriever.setDataSource(filePath);
                    // getFrameAtTime takes microseconds, so mPos is multiplied by 1000. The long
                    // literal keeps that product from overflowing int. Any exception gives null.
                    bitmap = retriever.getFrameAtTime(mPos*1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                } finally {
                    retriever.release();
                }
            } else {
                Log.d("MyMediaRetriever", "要截帧的视频文件不存在!");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return bitmap;
    }
}
