package com.nd.sdp.ele.android.reader.core.model;

/**
 * 页面缩放模式
 */
public enum ScaleMode {
    /**
     * 完整显示页面(等比缩放至容器内)
     */
    SCALE_ASPECT_FIT,
    /**
     * 铺满容器(等比缩放, 超出部分可滚动)
     */
    SCALE_ASPECT_FILL
}
