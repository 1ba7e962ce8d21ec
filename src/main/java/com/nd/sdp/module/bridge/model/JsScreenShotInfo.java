/*
 * Plain mutable holder for a screenshot request: a quality value plus a region given by x, y,
 * width and height.
 */
package com.nd.sdp.module.bridge.model;

public class JsScreenShotInfo {
    /**
     * All five fields are ints that default to 0 until set, and the setters store any value,
     * negative included, without checks.
     */
    private int quality;
    private int screenshotX;
    private int screenshotY;
    private int screenshotWidth;
    private int screenshotHeight;

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public int getScreenshotX() {
        return screenshotX;
    }

    public void setScreenshotX(int screenshotX) {
        this.screenshotX = screenshotX;
    }

    public int getScreenshotY() {
        return screenshotY;
    }

    public void setScreenshotY(int screenshotY) {
        this.screenshotY = screenshotY;
    }

    public int getScreenshotWidth() {
        return screenshotWidth;
    }

    public void setScreenshotWidth(int screenshotWidth) {
        this.screenshotWidth = screenshotWidth;
    }

    public int getScreenshotHeight() {
        return screenshotHeight;
    }

    public void setScreenshotHeight(int screenshotHeight) {
        this.screenshotHeight = screenshotHeight;
    }
}
