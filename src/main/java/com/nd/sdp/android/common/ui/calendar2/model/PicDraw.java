/*
 * Carries the 40dp and 24dp background bitmaps for one day.
 */
package com.nd.sdp.android.common.ui.calendar2.model;

import android.graphics.Bitmap;

/**
 * 绘制单个图片的model对象
 */
public class PicDraw {

    public Bitmap bitmap40Dp;
    public Bitmap bitmap24Dp;
}
