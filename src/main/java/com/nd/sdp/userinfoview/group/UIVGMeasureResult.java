package com.nd.sdp.userinfoview.group;

/**
 * 组合视图测量后的宽高
 */
public class UIVGMeasureResult {
    private int mWidth;
    private int mHeight;

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        mHeight = height;
    }
}
