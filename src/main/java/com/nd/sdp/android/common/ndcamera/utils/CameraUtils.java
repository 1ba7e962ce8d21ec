/*
 * Static camera helpers for several jobs: checking for cameras by facing, turning JPEG bytes into
 * upright and downsampled Bitmaps, and saving bitmaps and videos to app storage (and on API 29+
 * into the MediaStore). They also build media file paths, find the newest gallery image, pick
 * camera sizes by height or aspect ratio, and build and check runtime permission lists. saveImage
 * and getThumbAndVideo go through saveToSystemGallery, which inserts a MediaStore row, fills it
 * via copyFile and copyFileWithStream, and then lets getPath resolve the row to a file path.
 * Decoding reads EXIF orientation first, measures bounds, picks a power-of-two sample size, and
 * only then decodes and rotates or mirrors. The only shared mutable state is the static
 * permissionList, which each getCameraPermissions call replaces.
 */
package com.nd.sdp.android.common.ndcamera.utils;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;

import com.nd.sdp.android.common.ndcamera.camera.Mapper;
import com.nd.sdp.android.common.ndcamera.impl.SingleCallback;
import com.nd.sdp.android.common.ndcamera.parameter.Facing;
import com.nd.sdp.android.common.permission.outinterface.PermissionCheckManager;
import com.nd.sdp.android.common.permission.outinterface.PermissionState;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CameraUtils {
    /**
     * Subfolder name for saved images and video files: it sits under the app's external DCIM
     * folder on API 29+, under the external storage root below that, and forms the last part of
     * the MediaStore RELATIVE_PATH (DCIM/ndcamera).
     */
    public static final String FILE_DIR_NAME = "ndcamera";

    //内存空间单，位兆
    public static final int MIN_DISK_FREE_SPACE = 3;

    /**
     * Bytes in one megabyte (1048576); scaling MIN_DISK_FREE_SPACE by it gives 3 * 1048576 =
     * 3145728 bytes.
     */
    public static final int DISK_SPACE_UNIT_MB = 1024 * 1024;

    /**
     * @deprecated Prefer using {@link #hasCameraFacing(Context, Facing)}.
     */
    @Deprecated
    public static boolean hasCameras(Context context) {
        // True when the device declares either the back camera feature or the front camera
        // feature; no camera is opened or enumerated.
        PackageManager pm = context.getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)
                || pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
    }

    /**
     * 是否有制定朝向的相机
     *
     * @param context context
     * @param facing  前后朝向类型
     * @return true 有制定朝向的是否
     */
    public static boolean hasCameraFacing(Context context, Facing facing) {
        // Mapper1 turns the Facing value into the int that is compared below against each
        // Camera.CameraInfo.facing.
        int internalFacing = new Mapper.Mapper1().map(facing);
        // One CameraInfo is reused and overwritten for every camera id; the loop returns on the
        // first matching id, and a device with zero cameras yields false.
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0, count = Camera.getNumberOfCameras(); i < count; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == internalFacing) return true;
        }
        return false;
    }

    /**
     * 解析成真实Bitmap
     *
     * @param data bytes
     */
    public static void decodeBitmap(byte[] data) {
        // Integer.MAX_VALUE for both limits makes computeSampleSize return 1, so the image is
        // decoded at full resolution.
        decodeBitmap(data, Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    /**
     * 解析成真实Bitmap
     *
     * @param data bytes
     */
    public static void decodeBitmap(byte[] data, BitmapCallback callback) {
        // Same unlimited bounds as above, but the result is delivered asynchronously through the
        // callback.
        decodeBitmap(data, Integer.MAX_VALUE, Integer.MAX_VALUE, callback);
    }

    public static void decodeBitmap(final byte[] source, final int maxWidth, final int maxHeight, final BitmapCallback callback) {
        // The no-argument Handler binds to the calling thread's Looper, so this overload must be
        // called from a thread that has one; the callback runs on that thread.
        final Handler ui = new Handler();
        // The decode runs inside WorkerHandler.run, and the callback is posted through ui rather
        // than called from the decoding Runnable.
        WorkerHandler.run(new Runnable() {
            @Override
            public void run() {
                final Bitmap b = decodeBitmap(source, maxWidth, maxHeight);
                ui.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onBitmapReady(b);
                    }
                });
            }
        });
    }


    /**
     * 解析成真实Bitmap
     *
     * @param data bytes
     */
    public static Bitmap decodeBitmap(byte[] data, int maxWidth, int maxHeight) {
        // Non-positive limits count as unlimited; for example, maxWidth 0 becomes
        // Integer.MAX_VALUE.
        int width = maxWidth > 0 ? maxWidth : Integer.MAX_VALUE;
        int height = maxHeight > 0 ? maxHeight : Integer.MAX_VALUE;
        int angle = 0;
        boolean reverse = false;
        // Determine exif angle
        InputStream stream = null;
        // EXIF is read from a separate stream over the same bytes; any failure, such as a missing
        // EXIF block, is caught and leaves angle 0 and reverse false, so the image is decoded
        // unrotated.
        try {
            stream = new ByteArrayInputStream(data);
            ExifInterface exif = new ExifInterface(stream);
            int exifOrientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Maps the eight EXIF orientations to a clockwise rotation; each mirrored variant
            // shares the angle of its rotation and gets its mirror from reverse below.
            switch (exifOrientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    angle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    angle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    angle = 270;
                    break;
                default:
                    angle = 0;
                    break;
            }
            // FLIP_HORIZONTAL is a mirror only, TRANSPOSE is 90 plus a mirror, TRANSVERSE is 270
            // plus a mirror, and FLIP_VERTICAL is 180 plus a horizontal mirror, which equals a
            // vertical flip.
            reverse = (exifOrientation == ExifInterface.ORIENTATION_FLIP_HORIZONTAL
                    || exifOrientation == ExifInterface.ORIENTATION_TRANSPOSE
                    || exifOrientation == ExifInterface.ORIENTATION_TRANSVERSE
                    || exifOrientation == ExifInterface.ORIENTATION_FLIP_VERTICAL);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (stream != null) stream.close();
            } catch (Exception ignored) {
            }
        }


        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only fills outWidth/outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sourceWidth = options.outWidth;
        int sourceHeight = options.outHeight;
        // For example, a 4000x3000 image tagged ROTATE_90 is compared as 3000x4000, so the limits
        // apply to the upright image.
        if (angle % 180 != 0) { // If orientation is 90 or 270, swap width and height.
            int temp1 = sourceWidth;
            sourceWidth = sourceHeight;
            sourceHeight = temp1;
        }
        byte[] dat = data;

        // The sample size is computed on the oriented size but applied to the raw decode; for
        // example, 4000x3000 with 1000x1000 limits yields 8, giving a 500x375 bitmap before
        // rotation.
        options.inSampleSize = computeSampleSize(sourceWidth, sourceHeight, width, height);
        options.inJustDecodeBounds = false;
        Bitmap b = BitmapFactory.decodeByteArray(dat, 0, dat.length, options);
        // Rotation is applied first and the horizontal mirror after it through postScale, matching
        // the orientation mapping above; the original is recycled once the transformed copy
        // exists, so only b is valid afterwards.
        if (angle != 0 || reverse) {
            Matrix matrix = new Matrix();
            matrix.setRotate(angle);
            if (reverse) matrix.postScale(-1, 1);
            Bitmap newBitmap =
                    Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
            b.recycle();
            b = newBitmap;
        }
        return b;
    }

    public static Bitmap Bytes2Bimap(byte[] b) {
        // An empty array returns null without calling BitmapFactory; otherwise BitmapFactory's
        // result is returned, which is also null for undecodable bytes.
        if (b.length != 0) {
            return BitmapFactory.decodeByteArray(b, 0, b.length);
        } else {
            return null;
        }
    }

    /**
     * 保存图片
     *
     * @param bitmap Bitmap
     */
    public static void saveImage(Context context, Bitmap bitmap, SingleCallback<File, String> callback) {
        // Defaults to sending the media-scanner broadcast.
        saveImage(context, bitmap, callback, true);
    }

    public static void saveImage(Context context, Bitmap bitmap, SingleCallback<File, String> callback, boolean send) {
        File fileDir;
        // API 29 and up writes first into the app-specific external DCIM folder; older versions
        // write directly under the external storage root.
        if (Build.VERSION.SDK_INT > 28) { // 包括29
            fileDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DCIM), FILE_DIR_NAME);
        } else {
            fileDir = new File(Environment.getExternalStorageDirectory(), FILE_DIR_NAME);
        }

        if (!fileDir.exists()) {
            fileDir.mkdir();
        }
        // Files are named by the current time in milliseconds, so two saves within the same
        // millisecond map to the same name.
        String filename = System.currentTimeMillis() + ".jpg";
        File file = new File(fileDir, filename);
        FileOutputStream outputStream = null;
        Uri uri = null;
        try {
            outputStream = new FileOutputStream(file);
            // The JPEG is written at quality 100; the stream is closed here and again in finally,
            // which FileOutputStream tolerates.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (FileNotFoundException e) {
            // If the file cannot be opened, the method returns without calling the callback or
            // broadcasting; on a write failure the partial file is also deleted before returning.
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // On API 29+ the private JPEG is copied into MediaStore; on success the private copy is
        // deleted and file becomes the path stored in the new row's DATA column, so the callback
        // receives the gallery location.
        if (Build.VERSION.SDK_INT > 28) { // 包括29
            uri = saveToSystemGallery(context, file.getPath(), "image/jpeg");
            if (uri != null) {
                file.delete();
                file = new File(getPath(context, uri, MediaStore.Images.Media.DATA));
            }
        }
        if (uri == null) {
            uri = Uri.fromFile(new File(file.getPath()));
        }

        if (callback != null) {
            // The second callback argument is always an empty string here.
            callback.onSingleCallback(file, "");
        }

        if (send) {
            // Asks the media scanner to index the saved item; getThumbOfVideo and getThumbAndVideo
            // pass send=false to skip this.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        }
    }

    /**
     * Reads one column of the first row behind uri, for example the MediaStore DATA column to turn
     * a content Uri into a file path; it returns null when the query yields no cursor, and hands
     * the cursor to PlutoSqliteInstrumentation.cursorClose before returning.
     */
    private static String getPath(Context context, Uri uri, String column) {
        String data = null;
        String[] projection = { column };
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if(cursor == null) return null;
        int column_index = cursor.getColumnIndexOrThrow(column);
        cursor.moveToFirst();
        data = cursor.getString(column_index);
        PlutoSqliteInstrumentation.cursorClose(cursor);
        return data;
    }

    /**
     * 保存到系统相册
     *
     * @param path     路径
     * @param mineType 文件类型
     */
    private static Uri saveToSystemGallery(Context context, String path, String mineType) {
        try {
            File local = new File(path);
            ContentValues values = new ContentValues();
            // Display name and title reuse the source file name, and RELATIVE_PATH, a MediaStore
            // column available from API 29, places the entry under DCIM/ndcamera.
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, local.getName());
            values.put(MediaStore.MediaColumns.TITLE, local.getName());
            values.put(MediaStore.MediaColumns.MIME_TYPE, mineType);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM
                    + File.separator
                    + FILE_DIR_NAME);
            // getContentUri picks the image or video collection from the MIME type; insert can
            // return null, which copyFile treats as failure.
            Uri uri = context.getContentResolver().insert(getContentUri(mineType), values);
            // If copying fails, the just-inserted row is deleted so no empty gallery entry
            // remains; any exception also yields null, which saveImage uses to fall back to the
            // private file.
            if (!copyFile(context, local, uri)) {
                if (uri != null) context.getContentResolver().delete(uri, null, null);
                return null;
            }
            return uri;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 根据文件类型获取插入系统媒体库的路径
     *
     * @param value mimeType
     * @return Uri
     */
    private static Uri getContentUri(String value) {
        // Any MIME type containing "video/" goes to a video collection and everything else to
        // images; external collections are used only while external storage is mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return value.contains("video/") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI :
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else {
            return value.contains("video/") ? MediaStore.Video.Media.INTERNAL_CONTENT_URI :
                    MediaStore.Images.Media.INTERNAL_CONTENT_URI;
        }
    }

    /**
     * 复制文件
     *
     * @param local 源文件
     * @param path  目标 Uri（输出）
     * @return true 复制成功；false 复制失败
     */
    private static boolean copyFile(Context context, File local, Uri path) {
        // A null target, meaning a failed insert, returns false before any stream is opened.
        if (path == null) return false;
        boolean result = false;
        InputStream fis = null;
        OutputStream fos = null;

        try {
            fos = context.getContentResolver().openOutputStream(path);
            if (fos == null) {
                return false;
            }
            // A missing source file leaves result false even though the output stream was opened,
            // so saveToSystemGallery then deletes the empty row.
            if (local.exists()) {
                fis = new FileInputStream(local);
                // copyFileWithStream closes both streams itself; the closes in finally below
                // repeat them.
                result = copyFileWithStream(fos, fis);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
            return false;
        } finally {
            try {
                if (fis != null) fis.close();
                if (fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Copies everything from the InputStream parameter, named output, into the OutputStream
     * parameter, named in, in 1 KB chunks and flushes after each chunk.
     */
    private static boolean copyFileWithStream(OutputStream in, InputStream output) {
        if (in == null || output == null) {
            return false;
        }
        int pos = 0;
        try {
            byte[] byteArray = new byte[1024];
            // read returns -1 at end of stream; each round writes pos bytes, which can be fewer
            // than 1024 on the last chunk.
            while ((pos = output.read(byteArray)) != -1) {
                in.write(byteArray, 0, pos);
                in.flush();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Both streams are closed whether the copy succeeded or failed, so callers cannot
            // reuse them.
            try {
                in.close();
                output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 创建视频第一帧截图
     *
     * @param uri UNI资源地址
     * @param callback 回调
     */
    public static void getThumbOfVideo(Context context, Uri uri, SingleCallback<File, String> callback) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            // Reads the sync frame closest to time 0 and saves it as a JPEG without the scanner
            // broadcast; the callback fires inside saveImage before the retriever is released.
            media.setDataSource(context, uri);
            Bitmap bitmap = media.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            saveImage(context, bitmap, callback, false);
        } finally {
            // The retriever is released after the thumbnail has been saved or any step has failed.
            // MediaMetadataRetriever.release() declares IOException from API 29 on.
            try {
                media.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 创建视频第一帧截图
     *
     * @param path 视频地址
     * @param callback 回调
     */
    public static void getThumbAndVideo(Context context, String path, SingleCallback<String, String> callback) {
        // The video is copied into the MediaStore video collection first, and the thumbnail is
        // read from that new content Uri rather than from path.
        Uri videoPath = saveToSystemGallery(context, path, "video/mp4");
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(context, videoPath);
            Bitmap bitmap = media.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            saveImage(context, bitmap, new SingleCallback<File, String>() {
                @Override
                public void onSingleCallback(File thumbPath, String s) {
                    // Delivers the thumbnail's file path together with the video's DATA path
                    // resolved from its MediaStore row; this runs synchronously inside saveImage,
                    // before the retriever is released below.
                    callback.onSingleCallback(thumbPath.getPath(), getPath(context, videoPath, MediaStore.Video.Media.DATA));
                }
            }, false);
        } finally {
            // MediaMetadataRetriever.release() declares IOException from API 29 on.
            try {
                media.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Deprecated
    public static File getFile() {
        // Always uses the external storage root regardless of API level, unlike getVideoFile.
        File fileDir = Environment.getExternalStorageDirectory().getAbsoluteFile();
        File file = new File(fileDir, FILE_DIR_NAME);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Only a path is built; the .mp4 file itself is not created here.
        String filename = System.currentTimeMillis() + ".mp4";
        return new File(file, filename);
    }

    /**
     * 视频名称
     *
     * @return 文件路径
     */
    public static File getVideoFile(Context context) {
        File fileDir;
        // Same API split as saveImage: app-specific external DCIM on API 29+, the external storage
        // root before that; mkdirs below creates any missing parent folders.
        if (Build.VERSION.SDK_INT > 28) { // 包括29
            fileDir = context.getExternalFilesDir(Environment.DIRECTORY_DCIM);
        } else {
            fileDir = Environment.getExternalStorageDirectory().getAbsoluteFile();
        }
        File file = new File(fileDir, FILE_DIR_NAME);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Returns an uncreated, time-named .mp4 path for a caller to write to.
        String filename = System.currentTimeMillis() + ".mp4";
        return new File(file, filename);
    }

    /**
     * 删除文件
     *
     * @param path 文件路径
     */
    public static void deleteFile(String path) {
        // Null and empty paths are ignored.
        if (TextUtils.isEmpty(path)) return;
        deleteFile(new File(path));
    }

    /**
     * 删除文件
     *
     * @param file 文件对象
     */
    public static void deleteFile(File file) {
        if (file == null) {
            return;
        }

        // Only existing regular files are deleted; directories and missing paths are left alone,
        // and the delete result is not reported.
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }

    /**
     * 获取最后一张图片
     *
     * @return 图片路径
     */
    public static String getLastImage(Context context) {
        File image = null;
        Cursor cursor = null;
        try {
            final String[] IMAGE_PROJECTION = new String[]{
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.ORIENTATION,
                    MediaStore.Images.Media.DATE_TAKEN
            };

            // Sorting by _ID descending puts the most recently inserted rows first.
            cursor = context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    IMAGE_PROJECTION,
                    null, null, MediaStore.Images.Media._ID + " DESC");
            // A missing cursor and an empty result both yield an empty string, not null.
            if (cursor == null) return "";
            if (cursor.getCount() < 1) return "";

            // Rows whose DATA path no longer exists on disk are skipped, so the first existing
            // file in descending _ID order wins; if none exists, the result is an empty string.
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                File temp = new File(path);
                if (temp.exists()) {
                    image = temp;
                    return image.getPath();
                }
            }
            return "";
        } finally {
            // The cursor is handed to PlutoSqliteInstrumentation.cursorClose on every return path.
            if (cursor != null) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }
    }

    public static Bitmap getLastImageBitmap(Context context) {
        String filePath = getLastImage(context);
        // An empty path from getLastImage makes getSmallBitmap return null.
        return getSmallBitmap(filePath);
    }

    /**
     * 根据路径创建Bitmap
     *
     * @param filePath 图片的绝对路径
     * @return Bitmap
     */
    public static Bitmap getSmallBitmap(String filePath) {
        if (TextUtils.isEmpty(filePath)) return null;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only pass comes first, then a real decode at a sample size aimed at roughly
        // 640x400.
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, 640, 400);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Takes the smaller of the rounded height and width ratios, so the result may still exceed
        // one limit; for example, 1920x1080 against 640x400 gives round(2.7)=3 and round(3.0)=3,
        // so 3, while images within both limits keep 1.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    private static int computeSampleSize(int width, int height, int maxWidth, int maxHeight) {
        int inSampleSize = 1;
        // Returns 1 when the image already fits; unlimited bounds of Integer.MAX_VALUE always take
        // this path.
        if (height > maxHeight || width > maxWidth) {
            // Double the sample size until both dimensions drop below the limits.
            while (height / inSampleSize >= maxHeight || width / inSampleSize >= maxWidth) {
                // The test uses >=, so a dimension exactly equal to its limit still doubles:
                // 2000x1000 with 1000x1000 limits goes 1, 2, then 4, ending at 500x250.
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public static Camera.Size getPropVideoSize(List<Camera.Size> cameraSizes, int maxHeight) {
        int index = 0;
        for (Camera.Size size : cameraSizes) {
            // Returns the first size in list order whose height reaches maxHeight; for example,
            // heights 480, 720, 1080 with maxHeight 720 pick the 720 entry.
            if (size.height >= maxHeight) break;
            index++;
        }
        // When no size reaches maxHeight the first entry is returned; an empty list makes get(0)
        // throw IndexOutOfBoundsException.
        if (index == cameraSizes.size()) index = 0;
        return cameraSizes.get(index);
    }

    public static Camera.Size getVideoSize(List<Camera.Size> cameraSizes, int value) {
        int index = 0;
        for (Camera.Size size : cameraSizes) {
            int width = size.width;
            int height = size.height;

            // The width/height ratio is rounded to 4 decimals so exact equality can match it:
            // 1920x1080 gives 1.7778, equal to divs(16, 9, 4), and 640x480 gives 1.3333, equal to
            // divs(4, 3, 4).
            double division = divs(width, height, 4);
            // value 1 selects the first square size, 3 the first 16:9 size, and any other value
            // the first 4:3 size.
            if (value == 1) {
                if (width == height) {
                    break;
                }
            } else if (value == 3) {
                if (division == divs(16d, 9, 4)) {
                    break;
                }
            } else {
                if (division == divs(4d, 3, 4)) {
                    break;
                }
            }
            index++;
        }
        // No match falls back to the first size in the list.
        if (index == cameraSizes.size()) index = 0;
        return cameraSizes.get(index);
    }


    /**
     * 除法
     *
     * @param v1 被除数
     * @param v2 除数
     * @param scale 较准位数
     * @return 结果
     */
    public static double divs(double v1, int v2, int scale) {
        // Negative scales are rejected; zero is allowed and yields a whole number.
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // Going through Double.toString keeps the decimal form of the inputs, so 1.1 stays 1.1
        // rather than its binary expansion.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Rounds HALF_DOWN at the given scale: 16/9 = 1.77777... becomes 1.7778, and an exact tie
        // such as 0.12345 at scale 4 rounds down to 0.1234; a zero divisor throws
        // ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_DOWN).doubleValue();
    }

    public static boolean isRtl() {
        Locale curLocale = Locale.getDefault();
        // Depends only on the default locale, not on any view's configured layout direction.
        return TextUtils.getLayoutDirectionFromLocale(curLocale) == View.LAYOUT_DIRECTION_RTL;
    }


    /**
     * Holds the last list built by getCameraPermissions; isGrantedPermission takes its own list
     * parameter, which shadows this field.
     */
    public static List<String> permissionList;

    public static boolean isGrantedPermission(Context context, List<String> permissionList) {
        if (context == null) return false;
        // A null context or a null or empty list returns false, so an empty check does not count
        // as granted.
        if (permissionList == null || permissionList.size() == 0) return false;
        boolean isPermission = true;
        for (String permission : permissionList) {
            // Stops at the first permission whose state is anything other than GRANTED.
            if (PermissionCheckManager.getInstance().queryPermissionState(context, permission) != PermissionState.GRANTED) {
                isPermission = false;
                break;
            }
        }
        if (isPermission) {
            Log.i("CameraUtils", "===isGrantedPermission  true===");
        }
        return isPermission;
    }

    public static List<String> getCameraPermissions(boolean isSound) {
        // The stored list is emptied in place before the field is replaced, so a list returned by
        // an earlier call becomes empty.
        if (permissionList != null) permissionList.clear();
        List<String> permissionList = new ArrayList<>();
        // The order is storage write, then audio only when isSound, then camera; the local shadows
        // the static field until the assignment below publishes it.
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (isSound) permissionList.add(Manifest.permission.RECORD_AUDIO);
        permissionList.add(Manifest.permission.CAMERA);
        CameraUtils.permissionList = permissionList;
        return permissionList;
    }

    /**
     * Receives the decoded Bitmap from the asynchronous decodeBitmap overload, on the Looper
     * thread that made the call.
     */
    public interface BitmapCallback {
        void onBitmapReady(Bitmap bitmap);
    }
}
