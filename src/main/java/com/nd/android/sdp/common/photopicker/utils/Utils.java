package com.nd.android.sdp.common.photopicker.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.Toast;

import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.R;
import com.nd.android.sdp.common.photopicker.imageloader.PhotoPickerImageLoader;
import com.nd.android.sdp.common.photopicker.imageloader.util.ImageLoaderUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片选择器的工具：加载缩略图、压缩图片、提示
 */
public class Utils {

    /**
     * 压缩时保留的 EXIF 项（方向除外：压缩时已按方向旋转）
     */
    private static final String[] EXIF_TAGS = {
            ExifInterface.TAG_DATETIME,
            ExifInterface.TAG_MAKE,
            ExifInterface.TAG_MODEL,
            ExifInterface.TAG_FLASH,
            ExifInterface.TAG_WHITE_BALANCE,
            ExifInterface.TAG_FOCAL_LENGTH,
            ExifInterface.TAG_GPS_LATITUDE,
            ExifInterface.TAG_GPS_LATITUDE_REF,
            ExifInterface.TAG_GPS_LONGITUDE,
            ExifInterface.TAG_GPS_LONGITUDE_REF,
            ExifInterface.TAG_GPS_ALTITUDE,
            ExifInterface.TAG_GPS_ALTITUDE_REF,
            ExifInterface.TAG_GPS_TIMESTAMP,
            ExifInterface.TAG_GPS_DATESTAMP,
            ExifInterface.TAG_GPS_PROCESSING_METHOD
    };

    /**
     * 加载图片到 ImageView
     *
     * @param uri         file:// 或 content:// 地址
     * @param placeHolder 加载中及失败时显示的图，-1 表示不设
     */
    public static void loadImage(Context context, String uri, int placeHolder, ImageView imageView) {
        ImageLoaderUtil.initLoader(context.getApplicationContext());
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
        if (placeHolder != -1) {
            builder.showImageOnLoading(placeHolder)
                    .showImageForEmptyUri(placeHolder)
                    .showImageOnFail(placeHolder);
        }
        PhotoPickerImageLoader.getInstance().displayImage(uri, imageView, builder.build());
    }

    /**
     * 提示；增强模式（V2）的提示居中显示
     */
    public static void showToast(Context context, boolean isVersionV2, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        if (isVersionV2) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }

    public static void showToast(Context context, PickerConfig pickerConfig, String text) {
        boolean isVersionV2 = pickerConfig != null
                && PickerConfig.PHOTO_VERSION_V2.equals(pickerConfig.photoVersion());
        showToast(context, isVersionV2, text);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * @return 裁剪结果的保存地址（应用缓存目录下的新文件），目录建不出来时为 null
     */
    public static Uri getSaveUri(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        File cropDir = new File(dir, "crop");
        if (!cropDir.exists() && !cropDir.mkdirs()) {
            return null;
        }
        return Uri.fromFile(new File(cropDir, "crop_" + System.currentTimeMillis() + ".jpg"));
    }

    /**
     * 图片尺寸缩小，默认质量 75
     */
    public static void scaleImage(Context context, String picturePath, String distPath) throws ScaleException {
        scaleImage(context, picturePath, distPath, 75);
    }

    /**
     * 图片尺寸缩小
     *
     * @param scale JPEG 压缩质量（0–100）
     */
    public static void scaleImage(Context context, String picturePath, String distPath, int scale) throws ScaleException {
        scaleImage(context, picturePath, distPath, scale, false);
    }

    /**
     * 图片尺寸缩小：长边缩到屏幕长边以内并按 EXIF 方向摆正，写成 JPEG。内存不足时加大采样率重试一次
     *
     * @param withExif 带上 exif 信息
     */
    public static void scaleImage(Context context, String picturePath, String distPath, int scale, boolean withExif) throws ScaleException {
        try {
            _scaleImage(context, picturePath, distPath, scale, withExif, 0);
        } catch (ScaleException e) {
            if (e.getCause() instanceof OutOfMemoryError) {
                _scaleImage(context, picturePath, distPath, scale, withExif, e.getSampleSize() * 2);
            } else {
                throw e;
            }
        }
    }

    private static void _scaleImage(Context context, String picturePath, String distPath, int scale, boolean withExif, int sampleSize) throws ScaleException {
        if (TextUtils.isEmpty(picturePath) || !new File(picturePath).exists()) {
            throw new ScaleException(context.getString(R.string.picker_file_not_exist));
        }
        OutputStream fOut = null;
        Bitmap imageBitmap = null;
        int inSampleSize = 1;
        try {
            int imageSize = _defineImageSize(context);
            int rotate = _defineRotation(picturePath);
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(picturePath, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                throw new ScaleException(context.getString(R.string.picker_error_compress));
            }
            inSampleSize = sampleSize == 0 ? getSampleSize(1, imageSize, bounds) : sampleSize;
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = inSampleSize;
            imageBitmap = BitmapFactory.decodeFile(picturePath, decodeOptions);
            Bitmap scaledBitmap = getResizeBitmap(imageBitmap, imageSize, rotate);
            if (scaledBitmap == null) {
                throw new ScaleException(context.getString(R.string.picker_error_compress));
            }
            fOut = new FileOutputStream(new File(distPath));
            if (!scaledBitmap.compress(Bitmap.CompressFormat.JPEG, scale, fOut)) {
                throw new ScaleException(context.getString(R.string.picker_error_compress));
            }
            fOut.flush();
            if (withExif) {
                ExifInterface source = new ExifInterface(picturePath);
                ExifInterface target = new ExifInterface(distPath);
                _copyExifInfo(source, target);
                target.saveAttributes();
            }
            if (scaledBitmap != imageBitmap && !scaledBitmap.isRecycled()) {
                scaledBitmap.recycle();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw new ScaleException(context.getString(R.string.picker_cache_path_error));
        } catch (IOException e) {
            e.printStackTrace();
            throw new ScaleException(context.getString(R.string.picker_error_io));
        } catch (OutOfMemoryError e) {
            throw new ScaleException(e, inSampleSize);
        } finally {
            try {
                if (fOut != null) {
                    fOut.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (imageBitmap != null && !imageBitmap.isRecycled()) {
                imageBitmap.recycle();
            }
        }
    }

    /**
     * @return 压缩后长边的上限：屏幕的长边
     */
    protected static int _defineImageSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return Math.max(dm.widthPixels, dm.heightPixels);
    }

    private static int _defineRotation(String picturePath) {
        try {
            int exifRotation = new ExifInterface(picturePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            if (exifRotation == ExifInterface.ORIENTATION_ROTATE_90) {
                return 90;
            } else if (exifRotation == ExifInterface.ORIENTATION_ROTATE_270) {
                return 270;
            } else if (exifRotation == ExifInterface.ORIENTATION_ROTATE_180) {
                return 180;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 从 minSampleSize 起逐次翻倍，直到长边不超过 maxSize，例如 4000 边长、上限 1920 得 4
     */
    protected static int getSampleSize(int minSampleSize, int maxSize, BitmapFactory.Options options) {
        int sampleSize = Math.max(1, minSampleSize);
        int longSide = Math.max(options.outWidth, options.outHeight);
        while (maxSize > 0 && longSide / sampleSize > maxSize) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /**
     * 长边缩到 maxSize 以内并旋转 rotate 度；bitmap 为 null 时返回 null
     */
    protected static Bitmap getResizeBitmap(Bitmap bitmap, int maxSize, int rotate) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float ratio = 1f;
        int longSide = Math.max(width, height);
        if (maxSize > 0 && longSide > maxSize) {
            ratio = (float) maxSize / longSide;
        }
        if (ratio == 1f && rotate == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        if (rotate != 0) {
            matrix.postRotate(rotate);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * 把原图的 exif 信息（拍摄时间、设备、位置等）复制到压缩图，方向置为正常
     */
    protected static void _copyExifInfo(ExifInterface source, ExifInterface target) {
        if (source == null || target == null) {
            return;
        }
        for (String tag : EXIF_TAGS) {
            String value = source.getAttribute(tag);
            if (value != null) {
                target.setAttribute(tag, value);
            }
        }
        target.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
    }
}
