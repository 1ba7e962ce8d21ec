package com.nd.android.sdp.im.common.emotion.library.decode;

import android.content.Context;
import android.text.Spannable;

/**
 * 把文本中的表情编码解成表情
 */
public interface IDecoder {

    /**
     * 在 spn 上给表情编码设置表情 span
     */
    Spannable decode(Spannable spn, int width, int height);

    /**
     * 表情编码换成表情的文字说明
     */
    String decodeToText(Context context, String message);
}
