package com.nd.sdp.android.common.ndcamera.utils;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.nd.sdp.android.common.ndcamera.camera.AspectRatio;

import java.io.ByteArrayOutputStream;

public class CropHelper {
    public static byte[] cropToJpeg(YuvImage yuv, AspectRatio ratio, int jpegQuality) {
        // YUV frames are cropped during JPEG compression with no decoding and no EXIF handling.
        Rect rect = computeCrop(yuv.getWidth(), yuv.getHeight(), ratio);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        yuv.compressToJpeg(rect, jpegQuality, out);
        return out.toByteArray();
    }

    public static byte[] cropToJpeg(byte[] jpeg, AspectRatio ratio, int jpegQuality) {
        return cropToJpeg(jpeg, ratio, jpegQuality, Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    /**
     * Decodes a jpeg bytearray, crops it, and encodes to another jpeg bytearray.
     *
     * @param jpeg jpeg 文件
     * @param ratio 固定比例
     * @param jpegQuality jpegQuality
     * @param maxWidth maxWidth
     * @param maxHeight maxHeight
     * @return data
     */
    public static byte[] cropToJpeg(byte[] jpeg, AspectRatio ratio, int jpegQuality,
                                    int maxWidth, int maxHeight) {
        // Decoding through CameraUtils applies EXIF rotation and the size limits before cropping,
        // so the crop works on the upright image.
        Bitmap bitmap = CameraUtils.decodeBitmap(jpeg, maxWidth, maxHeight);
        Rect rect = computeCrop(bitmap.getWidth(), bitmap.getHeight(), ratio);
        Bitmap cropped = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
        bitmap.recycle();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        cropped.compress(Bitmap.CompressFormat.JPEG, jpegQuality, out);
        cropped.recycle();
        return out.toByteArray();
    }

    /**
     * Computes the crop Rect.
     *
     * @param width 原始image width
     * @param height 原始image height
     * @param ratio 输出比例
     * @return crop rect.
     */
    private static Rect computeCrop(int width, int height, AspectRatio ratio) {
        AspectRatio current = AspectRatio.of(width, height);
        int finalWidth, finalHeight;
        // The crop keeps the full side on one axis and trims the other, centred. For 4000x3000 to
        // 1:1 the crop is 3000x3000 at left 500, top 0. Casting truncates, so the result may be a
        // pixel short of the exact ratio.
        if (current.toFloat() > ratio.toFloat()) { // [A] Image is wider than target. Must crop width.
            finalHeight = height;
            finalWidth = (int) (ratio.toFloat() * finalHeight);
        } else { // [B] Image is taller than target. Must crop height.
            finalWidth = width;
            finalHeight = (int) (finalWidth / ratio.toFloat());
        }
        int left = (width - finalWidth) / 2;
        int top = (height - finalHeight) / 2;
        return new Rect(left, top, left + finalWidth, top + finalHeight);
    }
}
