package com.nd.android.sdp.im.boxparser.library;

import java.util.ArrayList;

/**
 * 图片点击
 */
public interface OnImageClick {

    /**
     * @param position 被点击的图片在 imgList 中的位置
     * @param imgList  同一内容中的全部图片
     */
    void onClick(int position, ArrayList<String> imgList);
}
