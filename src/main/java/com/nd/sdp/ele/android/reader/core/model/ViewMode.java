package com.nd.sdp.ele.android.reader.core.model;

/**
 * 显示模式
 */
public enum ViewMode {
    /**
     * 单页(横向翻页)
     */
    SINGLE_PAGE,
    /**
     * 多页(纵向滚动)
     */
    MULTI_PAGE
}
