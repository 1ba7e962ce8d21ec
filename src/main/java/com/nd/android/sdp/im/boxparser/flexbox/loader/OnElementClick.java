package com.nd.android.sdp.im.boxparser.flexbox.loader;

import android.view.View;

/**
 * 元素点击响应
 */
public interface OnElementClick {

    /**
     * @param action 元素的 action 属性
     */
    void onElementClick(View view, String action);
}
