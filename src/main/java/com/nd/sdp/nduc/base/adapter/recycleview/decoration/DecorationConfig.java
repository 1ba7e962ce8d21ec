/*
 * Holds divider color and margin values in private fields that have no accessors.
 */
package com.nd.sdp.nduc.base.adapter.recycleview.decoration;

/**
 * 分割线配置
 */
public class DecorationConfig {
    private int mDividerColor;
    private int mMarginLeft;
    private int mMarginRight;
    private int mMarginTop;
    private int mMarginBottom;
}
