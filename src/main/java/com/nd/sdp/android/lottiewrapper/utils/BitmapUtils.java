/*
 * Produces a scaled copy of a bitmap toward a target size, using one scale factor for both axes so
 * the aspect ratio is kept.
 */
package com.nd.sdp.android.lottiewrapper.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * 用于处理图片的工具类
 */

public class BitmapUtils {

    /**
     * @param bitmap 原图
     * @param edgeWidth 要处理后宽度
     * @param edgeHeight 要处理后的高度
     * @return Bitmap 新生成的图片
     * <p>
     * 生成等比缩放变换后的图片
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, int edgeWidth, int edgeHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 用于设置图片缩放的比例
        float scaleWidth = 0;
        float scaleHeight = 0;

        int cropDstWidth = 0;
        int cropDstHeight = 0;
        float presetEdgeScale = edgeWidth * 1.0f / edgeHeight;
        float origalDstScale = width * 1.0f / height;

        // Example: a 400x200 source with a 100x100 target has ratio 2 against 1, so the scale is
        // 100/200 = 0.5 and cropDstWidth is (400 - 100*200/100)/2 = 100. The copy reads x 100 to
        // 400 and comes out about 150x100.
        if(origalDstScale > presetEdgeScale){
            scaleHeight = edgeHeight / (float)height;
            scaleWidth = scaleHeight;
            cropDstWidth = (width - edgeWidth * height / edgeHeight) / 2;
        }else if(origalDstScale < presetEdgeScale){
            scaleWidth = edgeWidth / (float)width;
            scaleHeight = scaleWidth;
            cropDstHeight = (height - edgeHeight * width / edgeWidth) / 2;
        }else{
            scaleWidth = edgeWidth / (float)width;
            scaleHeight = scaleWidth;
        }

        // 产生reSize后的Bitmap对象
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        // Any exception from createBitmap, such as a region outside the source, is printed and
        // null is returned.
        try {
            return Bitmap.createBitmap(bitmap, cropDstWidth, cropDstHeight, width - cropDstWidth, height - cropDstHeight, matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
