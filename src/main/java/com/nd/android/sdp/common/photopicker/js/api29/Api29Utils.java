/*
 * Decodes an image Uri into a bitmap sized for the requested width and height, turns it upright
 * from its EXIF orientation and passes it to the inherited Base64 encoder. bitmap2Base64 drives
 * the steps: getDegree reads the angle, the public getBitmapFromFile consults a shared bitmap
 * cache and prepares decode options, and the private overload decodes the stream, retrying with a
 * larger sample size when memory runs out.
 */
package com.nd.android.sdp.common.photopicker.js.api29;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.nd.android.file.IMFileUtils;
import com.nd.android.sdp.common.photopicker.js.Utils;
import com.nd.smartcan.commons.util.helper.BitMapCache;
import com.nd.smartcan.commons.util.helper.ImageHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.datatransfer.utils.IoUtils;

import java.io.FileNotFoundException;
import java.io.InputStream;

public class Api29Utils extends Utils{
    /**
     * Any tag value besides 6, 3 or 8, and any exception while reading the EXIF data, yields 0,
     * which leaves the bitmap unrotated.
     */
    private static int getDegree(Context context, Uri uri){
        int degree = 0;
        try {
            int angle = 0;
            int orientation = IMFileUtils.getImageExifInterface(context, uri).getAttributeInt("Orientation", 0);
            // EXIF方向值：6 旋转90度，3 旋转180度，8 旋转270度
            switch (orientation){
                case 6:
                    angle = 90;
                    break;
                case 3:
                    angle = 180;
                    break;
                case 8:
                    angle = 270;
                    break;
            }
            degree = angle;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 图片转Base64，并将图片根据宽高进行压缩
     */
    public static String bitmap2Base64(Context context, Uri uri, int width, int height) throws FileNotFoundException {
        // The angle is read from the source before decoding, because the decoded bitmap carries no
        // EXIF data.
        int degree = getDegree(context, uri);
        Bitmap bmp = getBitmapFromFile(context, uri, width, height, 101);
        bmp = rotateBitmap(bmp, degree);
        return bitmap2Base64(bmp, width, height);
    }

    public static Bitmap getBitmapFromFile(Context context, Uri uri, int width, int height, int maxTextureSize) throws FileNotFoundException {
        // The key uses the requested size before getSquare replaces it. For example, width 200,
        // height 300 and 101 give "<uri>_200_300_101", so identical calls reuse the cached bitmap.
        String key = uri.toString() + "_" + width + "_" + height + "_" + maxTextureSize;
        Bitmap bitmap = BitMapCache.getInstance().getBitmapCacheByKey(key);

        if (bitmap == null) {
            // 首先以原始图片大小解码
            BitmapFactory.Options options = IMFileUtils.decodeBitmapOptionsByUri(context, uri);
            BitmapFactory.Options size = getSquare(options, width, height);
            width = size.outWidth;
            height = size.outHeight;

            // The sample size is computed from the adjusted target size, against the source
            // dimensions still held in options.
            options.inSampleSize = calculateInSampleSize(options, width, height);

            options.inJustDecodeBounds = false;
            bitmap = getBitmapFromFile(context, uri, width, height, maxTextureSize, options);
            BitMapCache.getInstance().addBitmapCache(key, bitmap);
        }

        return bitmap;
    }

    private static Bitmap getBitmapFromFile(Context context, Uri uri, int width, int height, int maxTextureSize,
                                            BitmapFactory.Options options) throws FileNotFoundException {
        Bitmap bmp = null;
        InputStream fis = context.getContentResolver().openInputStream(uri);

        try {
            options.inScaled = false; // 不自动缩放
            bmp = BitmapFactory.decodeStream(fis, null, options);
            bmp = bmpScale(bmp, width, height, maxTextureSize);
        } catch (OutOfMemoryError e) {
            IoUtils.closeSilently(fis);

            Logger.e(ImageHelper.class, "OutOfMemoryError");
            // Each out-of-memory failure retries with inSampleSize one higher, for example 2, then
            // 3, then 4; a failure at 4 returns null.
            if (options.inSampleSize == 4) {
                return null;
            }

            System.gc();
            System.runFinalization();

            options.inSampleSize++;

            // The retry reopens the Uri, since this attempt's stream is already closed.
            bmp = getBitmapFromFile(context, uri, width, height, maxTextureSize, options);
        } finally {
            IoUtils.closeSilently(fis);
        }
        return bmp;
    }
}
