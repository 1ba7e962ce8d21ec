package com.nd.android.sdp.im.common.emotion.library;

/**
 * 表情面板的发送事件（大表情、图片表情直接发出，不进输入框）
 */
public interface IEmotionEventV2 {

    /**
     * @param emotionId 表情id
     * @param width     图片宽
     * @param height    图片高
     * @param imgSize   图片大小(字节)
     */
    void onEmotionSend(String emotionId, int width, int height, long imgSize);
}
