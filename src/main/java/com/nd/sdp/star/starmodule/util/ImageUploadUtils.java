/*
 * Helpers for preparing local images. They read a file given as a URI into bytes, check image file
 * extensions, decode downscaled Bitmaps, and read and apply EXIF rotation. Both decode methods
 * first read only the image bounds, then choose an inSampleSize and decode a second time.
 */
package com.nd.sdp.star.starmodule.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URI;

public class ImageUploadUtils {
    /**
     * Reads the whole file in 1000-byte chunks. A null or missing file, or any read error, gives
     * null, and both streams are closed in finally.
     */
    private static byte[] transferToByteArray(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        FileInputStream fin = null;
        ByteArrayOutputStream byteout = null;
        try {
            fin = new FileInputStream(file);
            byteout = new ByteArrayOutputStream(1000);
            byte[] buffer = new byte[1000];
            int read;
            while((read = fin.read(buffer)) != -1){
                byteout.write(buffer, 0, read);
            }
            return byteout.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if(fin != null){
                    fin.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(byteout != null) {
                try {
                    byteout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static byte[] transferToByteArray(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        // The string must be an absolute file: URI. URI.create rejects bad syntax and new File
        // rejects other schemes, both with IllegalArgumentException.
        URI url = URI.create(uri);
        return transferToByteArray(new File(url));
    }

    public static byte[] transferToByteArray(Uri uri) {
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            return null;
        }
        URI url = URI.create(uri.toString());
        return transferToByteArray(new File(url));
    }

    //验证是否为JPEG、GIF、PNG格式的图片
    public static boolean isImage(String fileName) {
        String[] imageFormat = new String[]{".png", ".jpg", ".jpeg", ".gif"};
        for (int i = 0; i < imageFormat.length; i++) {
            // A case-insensitive suffix match. A name shorter than a suffix gives a negative
            // offset, and regionMatches returns false for it.
            if (fileName.regionMatches(true, fileName.length() - imageFormat[i].length(),
                    imageFormat[i], 0, imageFormat[i].length())) {
                return true;
            }
        }
        return false;
    }

    public static Bitmap decodeSampledBitmapFromFile(String imgPath, int reqWidth,
                                                     int reqHeight) {

        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);
        // 调用calculateInSampleSize计算inSampleSize值
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(imgPath, options);
    }



    /**
     * Returns null when the long side divided by the short side, as an integer, is greater than
     * accuracy. For example, 3000x1000 gives a ratio of 3, which is rejected when accuracy is 2.5.
     */
    public static Bitmap decodeSampledBitmapFromFile(String imgPath, int maxLength,
                                             double accuracy) {
        Bitmap bitmap = null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);

        // 长边与短边的整数比例
        int ratio = options.outWidth < options.outHeight ? options.outHeight / options.outWidth
                : options.outWidth / options.outHeight;
        if (ratio > accuracy) {
            return null;
        }

        options.inSampleSize = 1;
        int max = options.outHeight > options.outWidth ? options.outHeight
                : options.outWidth;
        if (max > maxLength) {
            // The sample size is the ceiling of max / maxLength: 3000 with maxLength 1280 gives 2
            // remainder 440, so 3.
            options.inSampleSize = max / maxLength;
            if (max % maxLength > 0) {
                options.inSampleSize++;
            }
        }
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(imgPath, options);

        return bitmap;
    }

    /**
     * Compares the shorter source side with the smaller requested side, then raises the factor
     * until the sampled pixel count is at most twice the requested area. Example: a 4000x1000
     * source for 500x500 starts at round(1000/500) = 2. That gives 4,000,000/4 = 1,000,000, which
     * is more than 500,000, so the factor rises to 3, where 444,444 fits.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                      int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        int small = options.outHeight > options.outWidth ? options.outWidth
                : options.outHeight;
        // largeReq holds the smaller of the two requested sides.
        int largeReq = reqHeight > reqWidth ? reqWidth : reqHeight;

        int inSampleSize = 1;
        if (small > largeReq) {
            // 计算出实际宽度和目标宽度的比率
            inSampleSize = Math.round((float) small / largeReq);

            float picElem = options.outWidth * options.outHeight;
            float vieElem = reqWidth * reqHeight * 2;

            while (picElem / (inSampleSize * inSampleSize) > vieElem) {
                inSampleSize++;
            }

        }
        return inSampleSize;
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int rotateDegree) {
        if (rotateDegree == 0) {
            return bitmap;
        }
        Matrix m = new Matrix();
        m.postRotate(rotateDegree);
        try {
            Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), m, true);
            // The input bitmap is recycled once the rotated copy exists, so callers must use only
            // the returned bitmap.
            bitmap.recycle();
            bitmap = bmp;
        } catch (OutOfMemoryError ex) {
            // 如果出现内存溢出，返回原图
        }
        return bitmap;
    }

    public static int getDegree(String path) {
        int degree = 0;
        try {
            //获取照片的旋转角度

            ExifInterface exifInterface = new ExifInterface(path);
            int result = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);

            // Only the three plain rotations map to degrees. Flips, transposes, an undefined tag
            // and any read failure all give 0.
            switch (result) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    degree = 0;
            }
        } catch (Exception e) {
        }
        return degree;
    }
}
