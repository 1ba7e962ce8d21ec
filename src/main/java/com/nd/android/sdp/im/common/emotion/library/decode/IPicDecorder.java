package com.nd.android.sdp.im.common.emotion.library.decode;

import com.nd.android.sdp.im.common.emotion.library.exception.DecodeException;

/**
 * 把图片表情编码解成图片地址
 */
public interface IPicDecorder {

    String decode(String emotionRaw) throws DecodeException;
}
