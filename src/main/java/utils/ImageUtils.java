/*
 * Prepares an image file for upload and returns the path of the result. It decodes a downsampled
 * bitmap, rotates it upright from its EXIF orientation, recompresses it as JPEG and writes it into
 * an "upload" folder under the app's cache directory. decodeSampledBitmapFromFile reads only the
 * bounds first, lets calculateInSampleSize pick a sampling factor, and then does the real decode.
 * getPicNeedRotateDegree and rotateBitmap then correct the orientation. Running out of memory
 * during decoding yields null; during rotation it yields the unrotated bitmap.
 */
package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {
    public static String handleUploadImage(Context context, String path, int reqWidth, int reqHeight, int quality) {
        // A null or empty path returns null without throwing, unlike the File overload, which
        // throws for bad arguments.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        return handleUploadImage(context, file, reqWidth, reqHeight, quality);
    }

    public static String handleUploadImage(Context context, File file, int reqWidth, int reqHeight, int quality) {
        if (context == null || !file.exists() || reqWidth == 0 || reqHeight == 0) {
            throw new IllegalArgumentException("Context must not be null , file must be exist , width and height must be > 0");
        }
        // Null here means the decode failed, either because the file could not be decoded or
        // because memory ran out.
        Bitmap bm = decodeSampledBitmapFromFile(file.getPath(), reqWidth, reqHeight);
        if (bm == null) {
            return null;
        }
        // The orientation is read from the original file, since the decoded bitmap carries no EXIF
        // data. Only 90, 180 or 270 lead to a rotation.
        int rotate = getPicNeedRotateDegree(file.getPath());
        if (rotate > 0) {
            bm = rotateBitmap(bm, rotate);
        }


        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The image is always re-encoded as JPEG at the caller's quality, whatever the source
        // format. The bitmap is recycled right after, because only the compressed bytes are used
        // from here on.
        bm.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        bm.recycle();

        String fileName = file.getName();
        // A name with a known image extension keeps it even when it is not .jpg, so "a.png" is
        // written with JPEG bytes under the name "a.png". A name like "photo" becomes "photo.jpg".
        if (!isImage(fileName)) {
            fileName = fileName + ".jpg";
        }
        // Prefers the SD-card cache directory and falls back to internal storage. "upload" is
        // appended directly, with no separator added in between.
        String cacheDir = CommonSdCardUtils.getSDCardCacheDir(context);
        StringBuilder rootCacheDirPath = new StringBuilder(cacheDir == null ? "" : cacheDir);
        if (rootCacheDirPath.length() == 0) {
            rootCacheDirPath.append(CommonSdCardUtils.getInternalStoreCacheDir(context));
        }
        if (rootCacheDirPath.length() == 0) {
            return null;
        }

        rootCacheDirPath.append("upload").append(
                File.separator);

        File rootCacheDir = new File(rootCacheDirPath.toString());
        if (!rootCacheDir.exists()) {
            // The result of mkdirs is not checked. If the folder is still missing, createNewFile
            // below throws IOException and null is returned.
            rootCacheDir.mkdirs();
        }
        File outFile = new File(rootCacheDirPath + fileName);
        // An existing file with the same name is reused, and the FileOutputStream below truncates
        // it before writing.
        if (!outFile.exists()) {
            try {
                outFile.createNewFile();
            } catch (IOException e) {
                return null;
            }
        }
        // Write errors are printed and null is returned.
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(outFile);
            fos.write(bos.toByteArray());
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return outFile.getAbsolutePath();
    }

    private static boolean isImage(String name) {
        // The suffix test is case-insensitive, so "IMG.JPG" counts as an image and "x.webp" does
        // not.
        String[] supportImages = new String[]{".png", ".jpg", ".jpeg", ".gif"
        };
        boolean isImage = false;
        for (String string : supportImages) {
            if (name.toLowerCase().endsWith(string)) {
                return true;
            }
        }
        return isImage;
    }

    public static int getPicNeedRotateDegree(String path) {
        int orientationDegrees = 0;

        // getAttributeInt returns this 0 when the tag is missing. That value, like
        // ORIENTATION_NORMAL and the flipped or transposed values, matches no case, so the result
        // stays 0.
        int deviceDefaultOrientation = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, deviceDefaultOrientation);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    orientationDegrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    orientationDegrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    orientationDegrees = 270;
                    break;
            }
        } catch (Exception e) {

        }
        // Any exception while reading EXIF, such as an unreadable file, also gives 0.
        return orientationDegrees;
    }

    /**
     * 按指定角度旋转图片，内存不足时返回原图
     *
     * @param bm     原始图片bitmap对象
     * @param degree 需要旋转的角度
     * @return 旋转后的图片
     */
    public static Bitmap rotateBitmap(Bitmap bm, int degree) {
        if (degree == 0) {
            return bm;
        }
        Matrix m = new Matrix();
        m.postRotate(degree);
        try {
            // createBitmap returns a new bitmap sized to the rotated bounds, so a 400x300 source
            // becomes 300x400 at 90 degrees. The source is recycled only after that succeeds.
            Bitmap bitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
            bm.recycle();
            bm = bitmap;
        } catch (OutOfMemoryError e) {
        }
        // On OutOfMemoryError the original bitmap is returned unrotated and not recycled.
        return bm;
    }


    public static Bitmap decodeSampledBitmapFromFile(String pathName, int reqWidth, int reqHeight) {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this decode returns no pixels and only fills outWidth and
        // outHeight. The variable is reassigned by the real decode below.
        Bitmap email_signature_bitmap = BitmapFactory.decodeFile(pathName, options);

        // 调用上面定义的方法计算inSampleSize值
        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);

        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        try {
            // The second decode applies the chosen sample size; BitmapFactory rounds inSampleSize
            // down to a power of two.
            email_signature_bitmap = BitmapFactory.decodeFile(pathName, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
        return email_signature_bitmap;
    }


    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {

        // Compares the shorter sides: width is the image's smaller dimension and destWidth the
        // smaller requested one. For a 4000x3000 image and an 800x600 request, that gives 3000
        // against 600, a ratio of 5.
        int width = options.outWidth > options.outHeight ? options.outHeight
                : options.outWidth;

        int destWidth = reqWidth > reqHeight ? reqHeight : reqWidth;

        int inSampleSize = 1;

        if (width > destWidth) {
            // Calculate ratios of height and width to requested height and
            // width
            inSampleSize = Math.round((float) width / (float) destWidth);

            // This offers some additional logic in case the image has a strange
            // aspect ratio. For example, a panorama may have a much larger
            // width than height. In these cases the total pixels might still
            // end up being too large to fit into memory. So we should check
            // the desired area as well and calculate the inSampleSize value
            float totalPixels = options.outWidth * options.outHeight;

            // For that example, destPixels is 480000 and the cap is 960000. 12000000 / 25 = 480000
            // is under the cap, so the sample size stays 5.
            float destPixels = reqWidth * reqHeight;

            // Anything more than 2x the requested pixels we'll sample down
            // further
            final float totalReqPixelsCap = destPixels * 2;

            // Handles wide images. An 8000x1000 image with a 500x500 request starts at 2, and the
            // cap is 500000. The loop tries 8000000/4 and then 8000000/9, both over the cap, and
            // stops at 4, where the quotient equals the cap.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize += 1;
            }
        }
        // Stays 1 when the image's shorter side is not larger than the requested shorter side, so
        // small images decode at full size.
        return inSampleSize;
    }

    /**
     * Returns false when no SD card is present, even though the caller supplies the full path. An
     * existing file at the path is deleted first, and the bitmap is written as JPEG at quality
     * 100.
     */
    private boolean saveBitmap(String path, Bitmap bitmap) {
        if (!CommonSdCardUtils.isSdCardExist()) {
            return false;
        }
        if (bitmap == null) {
            return false;
        }
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out = null;
        try {
            boolean isCreate = file.createNewFile();
            if (isCreate == false) {
                return false;
            }
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
