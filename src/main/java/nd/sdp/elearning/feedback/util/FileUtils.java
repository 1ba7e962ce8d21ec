/*
 * Gives file size and name helpers and shrinks large images before use. compressImageByPixel reads
 * only the image bounds first and picks a power-of-two sample size with calculateInSampleSize. It
 * then decodes, scales the longer side down to 960 pixels and writes a JPEG in the app cache
 * directory. An image already within 960 by 960, or any failure, yields the source path.
 */
package nd.sdp.elearning.feedback.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 类描述：文件操作类
 *
 *
 */
public class FileUtils {
    private FileUtils() {

    }

    private static final int IMAGE_MAX_SIZE = 960;
    private static final float IMAGE_MAX_SIZE_F = 960f;

    /**
     * 获取文件大小
     *
     * @param path 文件地址
     * @return 文件大小
     */
    public static long getFileSize(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        File file = new File(path);
        // Returns 0 for an empty path, a directory or a missing file.
        return file.isFile() ? file.length() : 0;
    }

    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // Takes the last piece of a split on '/'; String.split drops trailing empty pieces, so
        // "a/b/" yields "b".
        String[] arr = path.split("/");
        return arr[arr.length - 1];
    }

    /**
     * 修改图片尺寸大小
     *
     * @param context
     * @param source
     * @return 生成的图片地址
     */
    public static String compressImageByPixel(Context context, String source) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only outWidth and outHeight are filled, so the size is
        // known without loading any pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source, opts);
        int oldWidth = opts.outWidth;
        int oldHeight = opts.outHeight;
        if (oldWidth > IMAGE_MAX_SIZE || oldHeight > IMAGE_MAX_SIZE) {

            opts.inSampleSize = calculateInSampleSize(opts, IMAGE_MAX_SIZE, IMAGE_MAX_SIZE);
            opts.inJustDecodeBounds = false;

            Bitmap newBitmap = BitmapFactory.decodeFile(source, opts);
            // Power-of-two sampling can still leave a side over 960, so the longer side is scaled
            // to exactly 960 and the other side by the same factor.
            if (newBitmap != null && (newBitmap.getWidth() > IMAGE_MAX_SIZE || newBitmap.getHeight() > IMAGE_MAX_SIZE)) {
                // 按较长的一边缩放到960
                boolean flag = newBitmap.getWidth() > newBitmap.getHeight();
                float scale = IMAGE_MAX_SIZE_F / (flag ? newBitmap.getWidth() : newBitmap.getHeight());
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(newBitmap, flag ? IMAGE_MAX_SIZE : Math.round((float) newBitmap.getWidth() * scale),
                            flag ? Math.round((float) newBitmap.getHeight() * scale) : IMAGE_MAX_SIZE, false);

                newBitmap.recycle();
                newBitmap = scaledBitmap;
            }

            if (newBitmap == null) {
                return source;
            }
            //生成新的文件
            File file = null;
            FileOutputStream out = null;
            try {
                //先创建新的文件名
                String fileName = System.currentTimeMillis() + ".jpg";
                File newFile = new File(context.getCacheDir(), fileName);
                out = new FileOutputStream(newFile);
                newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                file = newFile;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return file != null ? file.getAbsolutePath() : source;
        } else {
            return source;
        }
    }

    public static int calculateInSampleSize(BitmapFactory.Options opts, int width, int height) {
        int inSampleSize = 1;
        int oldHeight = opts.outHeight;
        int oldWidth = opts.outWidth;
        if (oldHeight > height || oldWidth > width) {
            // Trace for 4000x3000 into 960x960: the halves are 2000 and 1500. At 1, 1500 >= 960,
            // so the size goes to 2; at 2, 1000 >= 960, so it goes to 4; at 4, 500 and 375 stop
            // the loop. The decode is 1000x750, later scaled to 960x720.
            int heightRatio = oldHeight / 2;
            int widthRatio = oldWidth / 2;

            while (heightRatio / inSampleSize >= height
                    || widthRatio / inSampleSize >= width) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
