package com.nd.android.sdp.im.boxparser.flexbox.loader;

import android.text.Spannable;

/**
 * 富文本展示
 */
public interface SpanLoader {

    Spannable getDisplayString(String text);
}
