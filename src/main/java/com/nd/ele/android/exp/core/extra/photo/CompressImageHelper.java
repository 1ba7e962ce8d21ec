/*
 * Shrinks a photo by decoding it at a reduced resolution, turning it upright according to its EXIF
 * orientation, and writing it as a JPEG to a new file in the app's external pictures directory.
 * CompressImage runs the steps in order: sample-size choice, sampled decode, rotation and save.
 * JPEG quality is fixed at 100, so only the sampling factor reduces the size, and the KB target is
 * approximate.
 */
package com.nd.ele.android.exp.core.extra.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.nd.ele.android.exp.common.utils.ExpLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CompressImageHelper {

    /**
     * 按比例 和图片质量 压缩图片
     *
     * @param imagePath 需要压缩的图片路径
     * @param compressToKB 压缩后图片剩余大小
     */
    public static String CompressImage(Context context, String imagePath, int compressToKB) {
        // Returns the new file's path. It returns null when decoding yields no bitmap, for example
        // for a missing or unreadable file, or when the output file cannot be created or written;
        // the source file is only read.
        Bitmap bitmap = null;

        //读取需要压缩的图片
        File file = new File(imagePath);
        int initalSize = computeInSampleSize(file, compressToKB);
        Bitmap sampleBitmap = decodeSampledBitmapFromResource(imagePath, initalSize);
        if (sampleBitmap == null) {
            return null;
        }
        int degree = readPictureDegree(imagePath);
        bitmap = turnPicture(sampleBitmap, degree);


        //生成目标路径
        File newFile;
        try {
            newFile = createImageFile(context);
            String destPath = newFile.getPath();

            boolean saveSuccess = saveBitmapToFile(bitmap, destPath, 100);
            return saveSuccess ? destPath : null;

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 计算比例
     */
    private static int computeInSampleSize(File srcFile, long compressToKB) {
        if (!srcFile.exists()) {
            return 0;
        }
        long srcSize = srcFile.length() / 1024;
        // A missing file, or one already under the target, returns 0, which BitmapFactory treats
        // like 1, so the image is decoded at full size.
        if (srcSize < compressToKB) {
            return 0;
        } else {
            // Example: a length of 3000000 with compressToKB 200 gives destSize 14. The loop
            // rounds this up to 16, and 16 >> 2 returns 4.
            int destSize = (int) (srcSize / compressToKB);
            int sampleSize = 1;
            while (sampleSize < destSize) {
                sampleSize <<= 1;
            }
            // inSampleSize divides both width and height, so a quarter of the rounded-up ratio
            // cuts the pixel count by about that ratio: 4 reduces pixels by 16 against a size
            // ratio of 14. For a ratio of 2, 2 >> 2 is 0, and max raises it to 1.
            return Math.max(1, sampleSize >> 2);
        }
    }

    /**
     * 创建图片
     */
    private static File createImageFile(Context context) throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // The array may hold null entries; the first one is primary storage, and when it is null
        // createTempFile falls back to the system temporary directory.
        File[] files = ContextCompat.getExternalFilesDirs(context, Environment.DIRECTORY_PICTURES);
        File storageDir = null;
        if (files.length > 0) {
            storageDir = files[0];
        }
        if (null != storageDir) {
            storageDir.mkdirs();
        }
        // createTempFile adds random characters between prefix and suffix, so two calls in the
        // same millisecond still get distinct files.
        return File.createTempFile(
                imageFileName,
                ".jpg",
                storageDir
        );
    }

    /**
     * 按比例压缩图片
     */
    private static Bitmap decodeSampledBitmapFromResource(String pathName, int inSampleSize) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;//读到内存中
        return BitmapFactory.decodeFile(pathName, options);
    }

    /**
     * 保存为图片文件
     *
     * @param bitmap        图片
     * @param path          保存路径
     * @param quality       保存质量
     */
    private static boolean saveBitmapToFile(Bitmap bitmap, String path, int quality) throws IOException {
        boolean saved = false;
        if (path == null || TextUtils.isEmpty(path)) {
            return false;
        }

        File file = new File(path);
        OutputStream outputStream = null;
        try {
            if (file.exists() || file.createNewFile()) {
                outputStream = new FileOutputStream(file);
            } else {
                ExpLog.e("TakePhoto", "can not create file:" + file.getAbsolutePath());
                return false;
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            // A failing flush is caught below and returns false, while a failing close escapes as
            // IOException to the caller.
            saved = true;
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (outputStream != null) {
                outputStream.close();
            }
        }
        return saved;
    }

    /**
     * 获取图片的旋转角度
     * @param path 图片的绝对路径
     */
    private static int readPictureDegree(String path){
        int degree = 0 ;
        try{
            ExifInterface orientation = new ExifInterface(path);
            // Only the three plain rotations map to a degree; normal, mirrored or transposed
            // orientations and unreadable EXIF data all leave 0.
            switch (
                    orientation.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90 :
                    degree = 90 ;
                    break ;
                case ExifInterface.ORIENTATION_ROTATE_180 :
                    degree = 180 ;
                    break ;
                case ExifInterface.ORIENTATION_ROTATE_270 :
                    degree = 270 ;
                    break ;
          }
       } catch(IOException e){
            e.printStackTrace();
        }
        return degree ;
    }


    /**
     * 将图片按照某个角度进行旋转
     * @param degree 旋转的角度
     */
    private static Bitmap turnPicture (Bitmap bm, int degree){
        if (degree == 0){
            return bm;
        }
        Bitmap returnBm = null ;

        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // For 90 or 270 the new bitmap has width and height swapped, and filtering smooths the
        // resampled pixels. A zero degree returns the input itself rather than a new bitmap.
        returnBm = Bitmap.createBitmap(bm, 0 , 0 , bm.getWidth(), bm.getHeight(), matrix , true );

        return returnBm ;
    }
}
