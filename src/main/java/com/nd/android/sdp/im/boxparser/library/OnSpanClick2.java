package com.nd.android.sdp.im.boxparser.library;

/**
 * 链接点击（带动作），设置后优先于 {@link OnSpanClick}
 */
public interface OnSpanClick2 {

    /**
     * @param href   链接
     * @param action 动作，没有时为 null
     */
    void onClick(String href, String action);
}
