package com.nd.android.sdp.im.boxparser.library.element;

/**
 * 可包含子元素的元素（行、列）
 */
public interface ElementView {

    /**
     * 解析并添加子元素
     */
    void parseChildren();
}
