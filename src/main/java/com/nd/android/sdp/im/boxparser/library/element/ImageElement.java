package com.nd.android.sdp.im.boxparser.library.element;

/**
 * 图片元素
 */
public interface ImageElement {

    String getSrc();

    /**
     * @param position 在同一内容全部图片中的位置
     */
    void setPosition(int position);
}
