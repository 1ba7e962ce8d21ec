package com.nd.sdp.userinfoview.group;

/**
 * 组合视图宽高变化的回调
 */
public interface IUIVGMeasureListener {
    void gvMeasureComplete(UIVGMeasureResult result);
}
