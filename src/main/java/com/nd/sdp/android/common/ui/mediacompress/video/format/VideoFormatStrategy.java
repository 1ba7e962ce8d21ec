package com.nd.sdp.android.common.ui.mediacompress.video.format;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

/**
 * 默认视频压缩格式：长边不超过 1280，H.264 2Mbps 30fps；音频不转码
 */
public class VideoFormatStrategy implements MediaFormatStrategy {

    private static final int LONGER_LENGTH = 1280;
    private static final int BITRATE = 2000 * 1000;

    @Override
    public MediaFormat createVideoOutputFormat(MediaFormat inputFormat) {
        int width = inputFormat.getInteger(MediaFormat.KEY_WIDTH);
        int height = inputFormat.getInteger(MediaFormat.KEY_HEIGHT);
        int longer = Math.max(width, height);
        if (longer <= LONGER_LENGTH) {
            return null;
        }
        float scale = LONGER_LENGTH / (float) longer;
        int outWidth = Math.round(width * scale) / 2 * 2;
        int outHeight = Math.round(height * scale) / 2 * 2;
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", outWidth, outHeight);
        format.setInteger(MediaFormat.KEY_BIT_RATE, BITRATE);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 3);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        return format;
    }

    @Override
    public MediaFormat createAudioOutputFormat(MediaFormat inputFormat) {
        return null;
    }
}
