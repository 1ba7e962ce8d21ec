package com.nd.android.sdp.im.common.emotion.library.constant;

/**
 * 表情商城发出的广播
 */
public interface EmotionMallActions {

    /**
     * 表情包安装、删除或排序变化
     */
    String ACTION_EMOTION_PACKAGE_CHANGED = "com.nd.social.emotionmall.ACTION_EMOTION_PACKAGE_CHANGED";

    /**
     * 收藏的表情变化
     */
    String ACTION_EMOTION_COLLECTION_CHANGED = "com.nd.social.emotionmall.ACTION_EMOTION_COLLECTION_CHANGED";
}
