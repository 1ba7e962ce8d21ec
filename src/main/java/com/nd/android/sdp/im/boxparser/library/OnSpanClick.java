package com.nd.android.sdp.im.boxparser.library;

/**
 * 链接点击
 */
public interface OnSpanClick {

    void onClick(String href);
}
