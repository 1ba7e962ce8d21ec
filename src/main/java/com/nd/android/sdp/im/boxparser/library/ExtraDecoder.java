package com.nd.android.sdp.im.boxparser.library;

import android.text.Spannable;

/**
 * 文本额外解码（如链接、表情），在 html 解析之后执行
 */
public interface ExtraDecoder {

    Spannable decode(Spannable spannable);
}
