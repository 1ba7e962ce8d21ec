/*
 * Media kinds, each with an int code that can be turned back into a constant with getMediaType.
 */
package com.nd.android.sdp.common.photopicker.entity;

/**
 * 文件类型
 *
 */
public enum MediaType {
    NONE(0), // 未知
    IMAGE(1), // 图片
    AUDIO(2), // 音频
    VIDEO(3); // 视频

    private int mValue;

    MediaType(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Linear search over the constants; any code without a match, e.g. 5, yields NONE rather than
     * null.
     */
    public static MediaType getMediaType(int value) {
        for (MediaType pt : MediaType.values()) {
            if (pt.mValue == value) {
                return pt;
            }
        }

        return NONE;
    }
}
