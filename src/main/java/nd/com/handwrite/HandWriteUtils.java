/*
 * Static helpers for the handwriting feature: toasts, bitmap recycling, saving bitmaps to files,
 * decoding images downsampled to fit a view with EXIF rotation applied, choosing save and temp
 * locations, cropping a bitmap to its drawn pixels and setting skinned menu icons.
 * decodeBitmapForView feeds decodeSampledBitmap, which relies on calculateInSampleSize and
 * decodeRotated. getTempDir caches its directory in a static field, with a sentinel that marks a
 * failed lookup, and deleteTempFiles empties that same cached directory.
 */
package nd.com.handwrite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.nd.android.file.AndroidBuild;
import com.nd.android.skin.loader.SkinManager;
import com.nd.sdp.im.common.utils.storage.StorageUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class HandWriteUtils {
    /**
     * Shows nothing when context is null; showToastRes does the same for a string resource id.
     */
    public static void showToast(Context context, String resString) {
        if (context != null) {
            Toast.makeText(context, resString, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToastRes(Context context, int resString) {
        if (context != null) {
            Toast.makeText(context, resString, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Null-safe and skips bitmaps that are already recycled, so it can be called more than once on
     * the same bitmap.
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Saves as JPEG through saveBitmapAs.
     */
    public static boolean saveBitmap(File path, Bitmap bitmap) {
        return saveBitmapAs(path, bitmap, Bitmap.CompressFormat.JPEG);
    }

    /**
     * Returns false for a null or recycled bitmap or on any exception. Wherever the 8 KB buffered
     * stream was opened, it is flushed and closed in finally, and the image is compressed at
     * quality 100.
     */
    public static boolean saveBitmapAs(File path, Bitmap bitmap, Bitmap.CompressFormat format){
        BufferedOutputStream bufferedOutputStream = null;
        try {
            if (bitmap == null) {
                return false;
            }
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(path), // 8kb
                    8 * 1024);
            if (bitmap.isRecycled()) {
                return false;
            }
            bitmap.compress(format, 100, bufferedOutputStream);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.flush();
                    bufferedOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Returns a power-of-two sample size for BitmapFactory: 1 when the image already fits or any
     * size is zero, otherwise at least 2. It compares the side that limits the fit: the image
     * height against reqHeight when the image is relatively taller than the target, else the width
     * against reqWidth. It doubles until that side divided by the factor no longer exceeds the
     * limit. For example, a 4000 x 3000 image (width x height) for 1000 x 800 compares 4000 with
     * 1000: 2000 is too big and 1000 is not, so the result is 4.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        int height = options.outHeight;
        int width = options.outWidth;
        if (height <= reqHeight && width <= reqWidth) {
            return 1;
        }
        if (width == 0 || height == 0 || reqHeight == 0 || reqWidth == 0) {
            return 1;
        }
        int inSampleSize = 2;
        int w = (float) height / width > (float) reqHeight / reqWidth ? reqHeight : reqWidth;

        int h = (float) height / width > (float) reqHeight / reqWidth ? height : width;

        while (h / inSampleSize > w) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * Returns null for a missing or not yet laid-out view; the bound is the view's full width and
     * its height minus padding at top and bottom.
     */
    public static Bitmap decodeBitmapForView(String path, View view, int padding) {
        if (view == null || view.getHeight() == 0 || view.getWidth() == 0) {
            return null;
        }
        if (path == null) {
            Toast.makeText(view.getContext(), "get picture return null path", Toast.LENGTH_SHORT).show();
            return null;
        }

        int maxHeight = view.getHeight() - 2 * padding;
        int maxwidth = view.getWidth();
        return decodeSampledBitmap(path, maxwidth, maxHeight);
    }

    /**
     * Decodes an image so that, after EXIF rotation, it fits within width x height and keeps its
     * aspect ratio. It throws IllegalArgumentException when the bounds pass finds no size or the
     * full decode fails.
     */
    public static Bitmap decodeSampledBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into options.
        options.inJustDecodeBounds = true;
        options.inMutable = true;
        BitmapFactory.decodeFile(path, options);

        int magicNum = 0;
        try {
            // Unreadable EXIF leaves magicNum at 0, which decodeRotated treats as no rotation.
            ExifInterface exifInterface = new ExifInterface(path);
            magicNum = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (options.outHeight <= 0 || options.outWidth <= 0) {
            throw new IllegalArgumentException("get picture with width <= 0 or height <= 0");
        }
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // EXIF orientations 6 and 8 swap width and height once rotated.
        boolean swapped = magicNum == 6 || magicNum == 8;
        int rotatedHeight = swapped ? options.outWidth : options.outHeight;
        int rotatedWidth = swapped ? options.outHeight : options.outWidth;
        // The image fits as it is, so it is decoded at full size without sampling.
        if (rotatedHeight <= height && rotatedWidth <= width) {
            return decodeRotated(path, options, magicNum);
        } else {
            // The sample size is chosen from the unrotated outWidth and outHeight.
            options.inSampleSize =
                    calculateInSampleSize(options, width, height);
            Bitmap bitmap = decodeRotated(path, options, magicNum);
            if (bitmap == null) {
                return null;
            }
            // Exact scaling finishes the fit: a decoded 1000 x 750 bitmap for an 800 x 800 bound
            // has sh 0.75 below dh 1, so it becomes 800 x 600.
            float sh = (float) bitmap.getHeight() / bitmap.getWidth();
            float dh = (float) height / width;
            int w = width;
            int h = height;
            if (sh > dh) { // height-bound, fix w
                w = bitmap.getWidth() * height / bitmap.getHeight();
            } else { // width-bound, fix h
                h = bitmap.getHeight() * width / bitmap.getWidth();
            }
            Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
            // createScaledBitmap can return the same object when no resize is needed, and
            // recycling it then would destroy the result.
            if (scaleBitmap.equals(bitmap)) {
                return bitmap;
            }
            bitmap.recycle();
            return scaleBitmap;
        }
    }

    /**
     * Maps EXIF orientations 3, 6 and 8 to rotations of 180, 90 and 270 degrees; any other value,
     * mirrored ones included, decodes unrotated.
     */
    private static Bitmap decodeRotated(String path, BitmapFactory.Options options, int magicNum) {
        int rotate = 0;
        switch (magicNum) {
            case 3:
                rotate = 180;
                break;
            case 6:
                rotate = 90;
                break;
            case 8:
                rotate = 270;
                break;
            default:
                break;
        }
        Bitmap temp = BitmapFactory.decodeFile(path, options);
        if (temp == null || temp.getWidth() == 0 || temp.getHeight() == 0) {
            throw new IllegalArgumentException("get picture with width <= 0 or height <= 0");
        }

        if (rotate == 0) {
            return temp;
        } else {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotate);

            Bitmap rotated = Bitmap
                    .createBitmap(temp, 0, 0, temp.getWidth(), temp.getHeight(), matrix, true);
            // As in decodeSampledBitmap, the source is recycled only when createBitmap made a new
            // bitmap.
            if (rotated != null && rotated.equals(temp)) {
                return rotated;
            }

            temp.recycle();
            return rotated;
        }
    }

    /**
     * A custom path is honoured only when AndroidBuild.isScopedStorage reports false; otherwise it
     * is logged and ignored. The default is a millisecond-named .jpg under handWriting in the
     * external cache directory, or in the internal cache when there is none. A missing or
     * uncreatable directory yields a toast and null.
     */
    public static File getSavePath(Context context, String path) {
        if (!TextUtils.isEmpty(path)) {
            if (!AndroidBuild.isScopedStorage(context)) {
                return new File(path);
            } else {
                Logger.e("handWriting", "android 10 以上不支持自定义路径");
            }
        }

        File dir;
        if (context.getExternalCacheDir() == null) {
            dir = context.getCacheDir();
        } else {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            showToast(context, context.getString(R.string.im_chat_hand_write_save));
            return null;
        }
        dir = new File(dir, "/handWriting/");
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                showToast(context, context.getString(R.string.im_chat_hand_write_save));
                return null;
            }
        }

        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        // Clears any leftover file of the same name so the caller writes a fresh one.
        if (file.exists()) {
            file.delete();
        }
        return file;
    }

    /**
     * Resolves the directory once and caches the result; after a failure tempDir holds the
     * emptyDir sentinel, so each later call returns null at once.
     */
    public static File getTempDir(Context context) {
        if (tempDir == null) {
            String appCacheDir = StorageUtils.getSDCardCacheDir(context);

            if (TextUtils.isEmpty(appCacheDir)) {
                // 缓存路径获取失败，以后不继续处理
                tempDir = emptyDir;
                return null;
            }
            // Appends temp/ to the cache path string as given.
            appCacheDir = appCacheDir.concat("temp/");
            tempDir = new File(appCacheDir);
            if (!tempDir.exists()) {
                if (!tempDir.mkdirs()) {
                    tempDir = emptyDir;
                    return null;
                }
            }

        }
        // Compared by identity, so only the sentinel instance counts as failure.
        return tempDir == emptyDir ? null : tempDir;
    }

    public static void deleteTempFiles() {
        Log.d("ChatWriteHandText", "deleteTempFiles");
        // Does nothing before getTempDir has resolved a directory or after it has failed.
        if (tempDir != null && tempDir != emptyDir) {
            // File.delete removes a directory only when it is empty, so its files go first.
            File[] files = tempDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
            tempDir.delete();
        }
    }

    private static File tempDir;
    /**
     * Sentinel object that marks a failed lookup; only its identity matters.
     */
    private static final File emptyDir = new File("");

    /**
     * Always recycles src when it is usable, so callers must not touch it afterwards. Returns null
     * when src holds nothing drawn.
     */
    public static Bitmap cropToContent(Bitmap src) {
        if (src == null || src.isRecycled()) {
            return null;
        }
        long s = System.currentTimeMillis();


        // xMax and yMax start at -1 so that an image with no content pixels is caught below.
        int xMin = Integer.MAX_VALUE, yMin = Integer.MAX_VALUE, xMax = -1, yMax = -1;
        int width = src.getWidth(), height = src.getHeight();
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                int color = src.getPixel(x, y);
                // Pixels equal to 0 (fully transparent) or -1 (opaque white) count as background;
                // any other colour is content. The scan reads every pixel through getPixel.
                if (color != 0 && color != -1) {
                    if (xMin > x) {
                        xMin = x;
                    }
                    if (xMax < x) {
                        xMax = x;
                    }
                    if (yMin > y) {
                        yMin = y;
                    }
                    if (yMax < y) {
                        yMax = y;
                    }
                }
            }
        }

        if (xMax < 0 || yMax < 0) {
            src.recycle();
            return null;
        }

        xMax = Math.min(xMax, src.getWidth());
        yMax = Math.min(yMax, src.getHeight());
        xMin = Math.max(0, xMin);
        yMin = Math.max(0, yMin);
        // The bounds are inclusive, hence the + 1: content in columns 10 to 19 gives width 10.
        Bitmap re = Bitmap.createBitmap(src, xMin, yMin, xMax - xMin + 1, yMax - yMin + 1);

        src.recycle();
        return re;
    }

    /**
     * Prefers the drawable from the skin context and falls back to the plain resource id when that
     * returns null.
     */
    public static void setMenuIcon(MenuItem item, int resId) {
        Drawable drawable = SkinManager.getInstance().getSystemSkinContext().getDrawable(resId);
        if (drawable != null) {
            item.setIcon(drawable);
        } else {
            item.setIcon(resId);
        }
    }

}
