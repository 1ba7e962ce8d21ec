/*
 * Shrinks photos and writes them out as JPEG files. The path-based route compares the file size
 * with a byte limit, decodes the image downsampled by a power-of-two factor, turns it upright from
 * its EXIF orientation, and saves it at JPEG quality 80 into a newly created file under the app's
 * external Pictures directory. The Uri route opens the image through the ContentResolver, decodes
 * it at full size, turns it the same way, and writes it into the external cache directory. Most
 * failures come back as null.
 */
package com.nd.hy.android.enroll.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 压缩图片工具类
 */
public class CompressImageUtil {

    /**
     * 将图片按照某个尺寸压缩并保存到新的路径
     *
     * @param context
     * @param filePath 源图片路径
     * @return 返回新的图片路径 如果失败返回null
     * @throws IOException
     */
    public static String CompressImage(Context context, String filePath, int quality) throws IOException {
        // quality is compared with the file length in bytes, so a file of that size or smaller
        // comes back unchanged. A missing file has length 0 and also returns its own path.
        File file = new File(filePath);
        long fileLength = file.length();
        if (fileLength <= quality) {
            return filePath;
        }
        String resultPath = null;
        // A quality of zero makes the division in computeInSampleSize throw ArithmeticException
        // for any non-empty file.
        int scaleSize = computeInSampleSize(fileLength, quality);
        Bitmap bitmap = decodeSampledBitmapFromResource(filePath, scaleSize);
        if (bitmap == null) {
            return null;
        }

        // The source file is read again for its orientation because a decoded Bitmap carries no
        // EXIF data. An IOException from this constructor is thrown to the caller.
        ExifInterface exif = new ExifInterface(filePath);
        //判断图片是否需要旋转
        int degrees = readPictureDegree(exif);
        bitmap = turnPicture(bitmap, degrees);
        try {
            File imgFile = createImageFile(context);
            resultPath = imgFile.getPath();
            // The JPEG quality is fixed at 80, whatever the quality argument is.
            if (saveBitmapToFile(bitmap, resultPath, 80)) {
                return resultPath;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * 根据Uri 对图片进行压缩
     *
     * @param context
     * @param imageFile
     * @return 返回新的图片路径 如果失败返回null
     */
    public static String compressImageWithAndroidQ(Context context, Uri imageFile) {
        if (imageFile == null) {
            return null;
        }
        String newPath = null;
        FileOutputStream out = null;
        try {
            // This route does no downsampling, so the whole image is decoded into memory.
            Bitmap bitmap = uriToBitmap(context, imageFile);
            if (bitmap == null) {
                return null;
            }
            String path = createCachePath(context);
            File file = new File(path);
            // newPath is set before writing, so it is returned whenever no exception is thrown,
            // whatever compress returns.
            newPath = path;
            out = new FileOutputStream(file);
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
                out.flush();
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
        return newPath;
    }

    private static Bitmap uriToBitmap(Context context, Uri uri) {
        ParcelFileDescriptor parcelFileDescriptor = null;
        Bitmap bitmap = null;
        Bitmap rotateBitmap = null;
        try {
            // The descriptor is opened read-only and is closed in finally on every path.
            parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            if (parcelFileDescriptor != null && parcelFileDescriptor.getFileDescriptor() != null) {
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
                ExifInterface exifInterface = null;
                // ExifInterface can read a FileDescriptor only from API 24, so on older versions
                // exifInterface stays null here.
                if (Build.VERSION.SDK_INT >= 24) {
                    exifInterface = new ExifInterface(fileDescriptor);
                }
                //判断图片是否需要旋转
                int degrees = readPictureDegree(exifInterface);
                rotateBitmap = turnPicture(bitmap, degrees);
            }
            return rotateBitmap;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // If an I/O failure happens after decoding, the decoded but unrotated bitmap is
            // returned. If it happens before decoding, the result is null.
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return bitmap;
        } finally {
            if (parcelFileDescriptor != null) {
                try {
                    parcelFileDescriptor.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * 计算压缩比例
     */
    public static int computeInSampleSize(long fileSize, long quality) {
        // inSize is the size ratio. d climbs to the smallest power of two at or above it, and d >>
        // 2 divides that by 4. A ratio of 5 gives d = 8 and a sample size of 2, a ratio of 16
        // gives 4, and any ratio up to 4 gives 1.
        int inSize = (int) (fileSize / quality);
        int d = 1;
        for (; d < inSize; d <<= 1) {
        }
        return Math.max(1, d >> 2);
    }

    /**
     * 创建压缩文件
     *
     * @param context
     * @return
     * @throws IOException
     */
    private static File createImageFile(Context context) throws IOException {
        // createTempFile adds its own generated part and creates a new file, so two calls with the
        // same millisecond timestamp still get different files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File[] allStorageDirs = ContextCompat.getExternalFilesDirs(context, Environment.DIRECTORY_PICTURES);
        // Only the first external files directory is used. If there is none, the null directory
        // makes createTempFile use the system temporary directory.
        File storageDir = allStorageDirs.length > 0 ? allStorageDirs[0] : null;
        if (storageDir != null) {
            storageDir.mkdirs();
        }
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        return image;
    }

    public static String createCachePath(Context context) {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // Unlike createImageFile, this only builds a name and creates no file. Calls in the same
        // millisecond get the same path, and the name has no .jpg suffix.
        return context.getExternalCacheDir() + File.separator + imageFileName;
    }

    /**
     * @param filePath
     * @param sampleSize 缩放系数
     * @return 缩放好的bitmap
     */
    public static Bitmap decodeSampledBitmapFromResource(String filePath, int sampleSize) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 2 decodes the width and height at half, which is a quarter of the
        // pixels. decodeFile returns null when the file cannot be decoded.
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 保存Bitmap到本地
     *
     * @param bitmap
     * @param filePath
     * @param quality
     * @return
     * @throws IOException
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, String filePath, int quality) throws IOException {
        if (filePath == null || TextUtils.isEmpty(filePath)) {
            return false;
        }
        File imgFile = new File(filePath);
        FileOutputStream baos = null;
        try {
            // An existing file is truncated by FileOutputStream and overwritten. The method
            // returns true once compress has been called, without checking compress's own return
            // value.
            if (imgFile.exists() || imgFile.createNewFile()) {
                baos = new FileOutputStream(imgFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                baos.flush();
                return true;
            }
        } catch (IOException e) {
            // An I/O error while writing gives false, but an IOException from close in finally
            // still reaches the caller.
            e.printStackTrace();
        } finally {
            if (baos != null) {
                baos.close();
            }
        }
        return false;
    }

    /*
    读取图片属性：旋转的角度
     */
    public static int readPictureDegree(ExifInterface exif) {
        int degree = 0;
        // A missing tag reads as ORIENTATION_NORMAL, so a missing tag and every mirrored or
        // transposed orientation map to 0 degrees.
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        switch (orientation) {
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
                break;
        }
        return degree;
    }

    /*
    旋转图片
     */
    public static Bitmap turnPicture(Bitmap bitmap, int degree) {
        if (degree == 0) {
            return bitmap;
        }
        Matrix m = new Matrix();
        // postRotate turns the image clockwise on screen. For 90 and 270 degrees the new bitmap's
        // width and height are swapped, and the source bitmap is left as it was.
        m.postRotate(degree);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        return bitmap;
    }
}
