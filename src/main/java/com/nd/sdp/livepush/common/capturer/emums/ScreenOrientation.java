/*
 * The two capture screen orientations: vertical (portrait) and horizontal (landscape).
 */
package com.nd.sdp.livepush.common.capturer.emums;

public enum ScreenOrientation {

    Vertical,/* 竖屏*/
    Horizontal /*横屏*/
}
