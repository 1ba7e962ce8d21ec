/*
 * Integer codes for media kinds: PHOTO 1, VIDEO 2 and TOUR 3.
 */
package com.nd.hy.android.platform.course.core.model;

/**
 * 文件名: MediaType
 */
public class MediaType {
    /**
     * 图片
     */
    public static final int PHOTO = 1;

    /**
     * 视频
     */
    public static final int VIDEO = 2;

    public static final int TOUR = 3;
}
