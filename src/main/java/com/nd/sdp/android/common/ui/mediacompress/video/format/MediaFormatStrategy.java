package com.nd.sdp.android.common.ui.mediacompress.video.format;

import android.media.MediaFormat;

/**
 * 转码时输出的音视频格式
 */
public interface MediaFormatStrategy {

    /**
     * @return 视频输出格式，null 表示不转码、直接使用原视频轨
     */
    MediaFormat createVideoOutputFormat(MediaFormat inputFormat);

    /**
     * @return 音频输出格式，null 表示不转码、直接使用原音频轨
     */
    MediaFormat createAudioOutputFormat(MediaFormat inputFormat);
}
