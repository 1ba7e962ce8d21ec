/*
 * Turns Base64 text into a Bitmap and writes a Bitmap to a file as PNG, logging through LogUtils
 * and returning null or false instead of throwing. SaveFilesTask chains the two: it decodes each
 * string, then saves the result.
 */
package com.nd.sdp.module.bridge.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import com.nd.sdp.module.bridge.Constants;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap utils
 *
 */
public final class BitmapUtil {

    private static final String TAG = Constants.TAG;

    private BitmapUtil() {
    }

    /**
     * 将string转换成bitmap图片
     * @param string
     * @return Bitmap
     */
    public static Bitmap stringToBitmap(String string) {
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            // Base64.DEFAULT uses the standard alphabet and tolerates line breaks. Malformed input
            // throws IllegalArgumentException, which is caught below, so the method returns null.
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            // decodeByteArray returns null without throwing when the bytes are not a supported
            // image format, so callers must check for null.
            bitmap =
                    BitmapFactory.decodeByteArray(bitmapArray, 0,
                            bitmapArray.length);
        } catch (Exception e) {
            LogUtils.e(TAG, "string to Bitmap error" + Log.getStackTraceString(e));
        }
        return bitmap;
    }

    /**
     * 保存图片到本地路径
     * 本地路径
     * @param bmp 要保存的图片
     * @param filepath 本地图片路径名称.
     */
    public static boolean saveBitmapWithPNG(Bitmap bmp, String filepath) {
        return saveBitmap(bmp, filepath, Bitmap.CompressFormat.PNG);
    }

    private static boolean saveBitmap(Bitmap bmp, String filepath, Bitmap.CompressFormat format) {
        boolean result = false;
        try {
            FileOutputStream out = new FileOutputStream(filepath);
            // PNG is lossless and ignores the quality value of 100; the value only matters for
            // lossy formats passed to saveBitmap.
            bmp.compress(format, 100, out);
            out.close();
            // This is reached only once close has returned without an IOException.
            result = true;
        } catch (FileNotFoundException e) {
            LogUtils.e(TAG, "screenShot error" + Log.getStackTraceString(e));
        } catch (IOException e) {
            LogUtils.e(TAG, "screenShot error" + Log.getStackTraceString(e));
        }
        return result;
    }
}
