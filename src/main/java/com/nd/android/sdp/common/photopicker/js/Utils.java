package com.nd.android.sdp.common.photopicker.js;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Base64;

import com.nd.smartcan.commons.util.helper.BitMapCache;
import com.nd.smartcan.commons.util.helper.JsTempFileManager;
import com.nd.smartcan.commons.util.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 图片选择 js 接口的工具：出错信息、uuid 与路径转换、缩放与 Base64 编码
 */
public class Utils {

    private static final String TAG = "PhotoPickerJsUtils";

    /**
     * @return {"result":false,"code":"...","message":"..."} 形式的 json 字符串
     */
    public static String getErrorMessage(boolean result, String code, String message) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", result);
            jsonObject.put("code", code);
            jsonObject.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * js 传来的文件 uuid 转成本地路径；查不到的跳过，null 得空列表
     */
    public static ArrayList<String> getFilePathByUUID(ArrayList<String> uuids) {
        ArrayList<String> paths = new ArrayList<>();
        if (uuids == null) {
            return paths;
        }
        for (String uuid : uuids) {
            String path = JsTempFileManager.instance().getFilePathByUUid(uuid);
            if (!TextUtils.isEmpty(path)) {
                paths.add(path);
            }
        }
        return paths;
    }

    /**
     * 图片转 Base64，并将图片根据宽高进行压缩（按 exif 方向摆正）
     */
    public static String bitmap2Base64(String path, int width, int height) throws FileNotFoundException {
        int degree = getDegree(path);
        Bitmap bmp = getBitmapFromFile(new File(path), width, height, 101);
        bmp = rotateBitmap(bmp, degree);
        return bitmap2Base64(bmp, width, height);
    }

    /**
     * 位图按宽高缩小后以 JPEG 编码成 Base64；bitmap 为 null 时返回 null
     */
    public static String bitmap2Base64(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        Bitmap bmp = bmpScale(bitmap, width, height, 101);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        } catch (OutOfMemoryError e) {
            baos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            Logger.w(TAG, "Out of memory error catched");
            return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        } finally {
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 把图片缩放到 width x height 以内，另存到缓存目录
     *
     * @return 缩放图的路径
     */
    public static String getZoomFilePath(Context context, String path, int width, int height) throws IOException {
        int degree = getDegree(path);
        Bitmap bmp = getBitmapFromFile(new File(path), width, height, 101);
        if (bmp == null) {
            throw new IOException("can not decode " + path);
        }
        bmp = rotateBitmap(bmp, degree);
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        File zoomFile = new File(dir, "zoom_" + width + "_" + height + "_" + new File(path).getName());
        FileOutputStream out = new FileOutputStream(zoomFile);
        try {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } finally {
            out.close();
        }
        return zoomFile.getAbsolutePath();
    }

    private static int getDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 按宽高解码文件（结果带缓存），解码失败时为 null
     */
    public static Bitmap getBitmapFromFile(File file, int width, int height, int maxTextureSize) throws FileNotFoundException {
        String key = file.getAbsolutePath() + "_" + width + "_" + height + "_" + maxTextureSize;
        Bitmap bitmap = BitMapCache.getInstance().getBitmapCacheByKey(key);
        if (bitmap == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream bounds = new FileInputStream(file);
            try {
                BitmapFactory.decodeStream(bounds, null, options);
            } finally {
                closeSilently(bounds);
            }
            BitmapFactory.Options size = getSquare(options, width, height);
            options.inSampleSize = calculateInSampleSize(options, size.outWidth, size.outHeight);
            options.inJustDecodeBounds = false;
            options.inScaled = false;
            InputStream fis = new FileInputStream(file);
            try {
                bitmap = BitmapFactory.decodeStream(fis, null, options);
                bitmap = bmpScale(bitmap, size.outWidth, size.outHeight, maxTextureSize);
            } catch (OutOfMemoryError e) {
                Logger.e(TAG, "OutOfMemoryError");
                bitmap = null;
            } finally {
                closeSilently(fis);
            }
            if (bitmap != null) {
                BitMapCache.getInstance().addBitmapCache(key, bitmap);
            }
        }
        return bitmap;
    }

    /**
     * 目标框：宽高都不大于 0 时用原图大小，只给一边时另一边按原图比例算，例如 400x300 给宽 200 得 200x150
     */
    protected static BitmapFactory.Options getSquare(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        BitmapFactory.Options noptions = new BitmapFactory.Options();
        if ((reqWidth > 0) || (reqHeight > 0)) {
            if (reqWidth <= 0 && options.outHeight > 0) {
                reqWidth = (options.outWidth * reqHeight / options.outHeight);
            } else if (reqHeight <= 0 && options.outWidth > 0) {
                reqHeight = (options.outHeight * reqWidth / options.outWidth);
            }
            noptions.outHeight = reqHeight;
            noptions.outWidth = reqWidth;
        } else {
            noptions.outHeight = options.outHeight;
            noptions.outWidth = options.outWidth;
        }
        return noptions;
    }

    /**
     * 采样率取宽、高缩小倍数中较大的一个，图片不大于目标框时为 1
     */
    protected static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (reqWidth > 0 && reqHeight > 0 && (height > reqHeight || width > reqWidth)) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = Math.max(heightRatio, widthRatio);
        }
        return Math.max(1, inSampleSize);
    }

    /**
     * 大于目标框的位图按限制边等比缩小；quality 为 1~100 时再按该质量做一次 JPEG 压缩，大于 100 时不压缩
     */
    protected static Bitmap bmpScale(Bitmap bm, int reqWidth, int reqHeight, int quality) {
        if (bm == null) {
            return null;
        }
        if (reqWidth > 0 && reqHeight > 0 && (bm.getWidth() > reqWidth || bm.getHeight() > reqHeight)) {
            float ratioW = (float) reqWidth / (float) bm.getWidth();
            float ratioH = (float) reqHeight / (float) bm.getHeight();
            if (ratioW <= ratioH) {
                bm = Bitmap.createScaledBitmap(bm, reqWidth, Math.max(1, bm.getHeight() * reqWidth / bm.getWidth()), true);
            } else {
                bm = Bitmap.createScaledBitmap(bm, Math.max(1, bm.getWidth() * reqHeight / bm.getHeight()), reqHeight, true);
            }
        }
        if (quality < 1 || quality > 100) {
            return bm;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, quality, out);
        byte[] data = out.toByteArray();
        Bitmap compressed = BitmapFactory.decodeByteArray(data, 0, data.length);
        return compressed == null ? bm : compressed;
    }

    /**
     * 顺时针旋转 degree 度；0 度或 bitmap 为 null 时原样返回
     */
    protected static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        if (bitmap == null || degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static void closeSilently(InputStream in) {
        try {
            in.close();
        } catch (IOException ignored) {
        }
    }
}
