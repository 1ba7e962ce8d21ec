package com.nd.android.sdp.im.common.emotion.library.encode;

/**
 * 表情编码
 */
public interface IEncoder {

    String encode(String groupId, String emotionId);
}
