/*
 * Turns an image referenced by a content Uri into a downscaled JPEG written to a file path,
 * optionally copying the source EXIF tags. The public scaleImage overloads default the quality to
 * 75 and EXIF copying to off, then call _scaleImage. If that fails with an out-of-memory cause,
 * scaleImage retries once with double the sample size it reported. _scaleImage reads the bounds
 * and orientation, chooses between a full-size decode and a sampled decode, and hands the bitmap
 * to qualityCompress. qualityCompress writes the JPEG, copies the EXIF tags and recycles the
 * bitmap.
 */
package com.nd.android.sdp.common.photopicker.utils.api29;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;

import com.nd.android.file.AndroidMediaStoreHelper;
import com.nd.android.file.IMFileUtils;
import com.nd.android.sdp.common.photopicker.R;
import com.nd.android.sdp.common.photopicker.utils.ScaleException;
import com.nd.android.sdp.common.photopicker.utils.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Api29Utils extends Utils {

    /**
     * 图片尺寸缩小默认
     *
     * @param pictureUrl
     * @param distDir
     */
    public static void scaleImage(Context context, Uri pictureUrl, String distDir) throws ScaleException {
        // The fourth argument is the JPEG quality passed to Bitmap.compress, so 75 is a default
        // quality, not a size factor.
        scaleImage(context, pictureUrl, distDir, 75);
    }

    /**
     * 图片尺寸缩小
     *
     * @param pictureUrl
     * @param distDir
     * @param scale
     */
    public static void scaleImage(Context context, Uri pictureUrl, String distDir, int scale) throws ScaleException {
        // EXIF copying stays off unless the five-argument overload is called.
        scaleImage(context, pictureUrl, distDir, scale, false);

    }

    /**
     * 图片尺寸缩小
     *
     * @param pictureUrl
     * @param distDir
     * @param scale
     * @param withExif   带上exif信息
     */
    public static void scaleImage(Context context, Uri pictureUrl, String distDir, int scale, boolean withExif) throws ScaleException {

        // Sample size 0 tells _scaleImage to compute the sample size itself. Only one retry is
        // made, and a second ScaleException of any cause propagates to the caller. Example: an OOM
        // at a computed sample size of 4 retries with 8, while an OOM before any sample size is
        // chosen reports 1 and retries with 2.
        try {
            //Step2 尝试缩放
            _scaleImage(context, pictureUrl, distDir, scale, withExif, 0);
        } catch (ScaleException e) {
            // Step3 内存不足时加大采样率重试
            if (e.getCause() instanceof OutOfMemoryError) {
                _scaleImage(context, pictureUrl, distDir, scale, withExif, e.getSampleSize()*2);
            } else {
                throw e;
            }
        }

    }


    /**
     * A sampleSize of 0 means compute it from the bounds; any positive value is used directly as
     * inSampleSize. Nothing is written when the bounds are missing or non-positive, or when
     * resizing yields null. Every caught failure is rethrown as ScaleException, and for
     * OutOfMemoryError that exception keeps the sample size in use so the caller can retry.
     */
    private static void _scaleImage(Context context, Uri pictureUrl, String distDir, int scale, boolean withExif, int sampleSize) throws ScaleException {
        FileOutputStream fOut = null;
        Bitmap imageBitmap = null;
        BitmapFactory.Options bitmapOptions = null;
        // Stays 1 until the sampled path picks a value, so an OOM raised earlier reports 1.
        int inSampleSize = 1;

        try {
            int ImageSize = _defineImageSize(context);
            int rotate = _defineRotation(context, pictureUrl);
            bitmapOptions = IMFileUtils.decodeBitmapOptionsByUri(context, pictureUrl);

            // With no readable bounds the call returns quietly and writes no file.
            if (bitmapOptions == null || (bitmapOptions.outWidth <= 0 || bitmapOptions.outHeight <= 0)){
                return;
            }

            // Integer division means the image takes the full-size path only when neither side is
            // three or more times the other. Example: 2000x1000 gives 2 and 0, both below 3, so it
            // is decoded whole; 4000x1000 gives 4 and goes to sampling.
            if (bitmapOptions.outWidth / bitmapOptions.outHeight < 3 && bitmapOptions.outHeight / bitmapOptions.outWidth < 3) {
                try {
                    // Decodes with the options object returned by the bounds read. This path
                    // compresses the bitmap as is, without applying rotate or ImageSize.
                    Bitmap originBitmap = AndroidMediaStoreHelper.read(context, pictureUrl, bitmapOptions);
                    fOut = new FileOutputStream(new File(distDir));
                    qualityCompress(context, distDir, pictureUrl, scale, withExif, fOut, originBitmap);
                    // The finally block still runs on this return and closes fOut.
                    return;
                } catch (OutOfMemoryError e) {
                    // 原图加载内存不足，改为采样加载
                }
            }

            // A fresh options object with inJustDecodeBounds false makes the sampled decode load
            // pixels, not only bounds.
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = 1;
            decodeOptions.inJustDecodeBounds = false;

            //Step2 实际加载完成
            if (sampleSize == 0) {
                // On the first attempt the sample size is derived from the bounds and the target
                // size from _defineImageSize.
                inSampleSize = getSampleSize(1, ImageSize, bitmapOptions);
            } else {
                // On a retry the doubled value from scaleImage is used as given.
                inSampleSize = sampleSize;
            }
            decodeOptions.inSampleSize = inSampleSize;
            imageBitmap = AndroidMediaStoreHelper.read(context, pictureUrl, decodeOptions);

            //Step3 最终整理
            Bitmap scaledBitmap = getResizeBitmap(imageBitmap, ImageSize, rotate);
            // A null result from getResizeBitmap ends the call without output.
            if (scaledBitmap == null) {
                return;
            }
            fOut = new FileOutputStream(new File(distDir));
            qualityCompress(context, distDir, pictureUrl, scale, withExif, fOut, scaledBitmap);

        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            throw new ScaleException(context.getString(R.string.picker_cache_path_error));
        } catch (IOException e1) {
            e1.printStackTrace();
            throw new ScaleException(context.getString(R.string.picker_error_io));
        } catch (OutOfMemoryError e) {
            // Carries inSampleSize so that scaleImage can retry with twice that value.
            throw new ScaleException(e, inSampleSize);
        } catch (NullPointerException e) {
            e.printStackTrace();
            throw new ScaleException(e.getMessage());
        } finally {
            // Closing the stream here covers both paths, including the early return from the
            // full-size branch. The bitmap passed to qualityCompress is recycled there instead.
            try {
                if (null != fOut) {
                    fOut.close();
                }
                if (null != imageBitmap) {
                    imageBitmap.recycle();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 进行质量压缩
     *
     * @param target
     * @param source
     * @param quality
     * @param withExif
     * @param resizeImageQuality
     * @param resizeBitmap
     * @throws IOException
     */
    private static void qualityCompress(Context context, String target, Uri source, int quality, boolean withExif, OutputStream resizeImageQuality, Bitmap resizeBitmap) throws IOException, ScaleException {
        //Step1 压缩图片
        ExifInterface exifInterface = IMFileUtils.getImageExifInterface(context, source);
        // EXIF is read from the source before compressing, because Bitmap.compress writes none of
        // the source tags. A false result from compress becomes a ScaleException.
        if (!resizeBitmap.compress(Bitmap.CompressFormat.JPEG, quality, resizeImageQuality)) {
            throw new ScaleException(context.getString(com.nd.android.sdp.common.photopicker.R.string.picker_error_compress));
        }
        // Flushed before ExifInterface reopens the target path, so that it reads the complete
        // JPEG.
        resizeImageQuality.flush();
        //Step2 EXIF
        if (withExif) {
            // Opens the written file by path; saveAttributes then rewrites it with the copied
            // tags.
            ExifInterface resizeImageExif = new ExifInterface(target);
            _copyExifInfo(exifInterface,resizeImageExif);
            resizeImageExif.saveAttributes();
        }

        // The bitmap is recycled after a successful write, so callers must not use it afterwards.
        if (!resizeBitmap.isRecycled()) {
            resizeBitmap.recycle();
        }

    }

    /**
     * Maps the EXIF orientation to degrees. Only the 90, 180 and 270 rotate tags count; normal,
     * mirrored or undefined orientations, and any failure reading EXIF, give 0.
     */
    private static int _defineRotation(Context context, Uri pictureUrl) {
        int rotation = 0;
        try {
            ExifInterface exifInterface = IMFileUtils.getImageExifInterface(context, pictureUrl);
            int exifRotation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            if (exifRotation == ExifInterface.ORIENTATION_ROTATE_90) {
                rotation = 90;
            } else if (exifRotation == ExifInterface.ORIENTATION_ROTATE_270) {
                rotation = 270;
            } else if (exifRotation == ExifInterface.ORIENTATION_ROTATE_180) {
                rotation = 180;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rotation;
    }

}
