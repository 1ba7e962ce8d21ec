package com.nd.smartcan.selfimageloader.core;

/**
 * 同步加载时期望的图片尺寸.
 */
public class CsTargetImageSize {

    private final int width;
    private final int height;

    public CsTargetImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
