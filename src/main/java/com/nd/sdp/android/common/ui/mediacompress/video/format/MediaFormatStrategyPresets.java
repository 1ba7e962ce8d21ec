package com.nd.sdp.android.common.ui.mediacompress.video.format;

/**
 * 预设的压缩格式
 */
public class MediaFormatStrategyPresets {

    /**
     * @return 默认视频压缩格式
     */
    public static MediaFormatStrategy createVideoStrategy() {
        return new VideoFormatStrategy();
    }
}
