/*
 * Saves a snapshot of a View to the device photo album. It renders the view's drawing cache,
 * writes it as a PNG into the app's external files folder, and then registers that file with
 * MediaStore. On Android Q and later, the bytes are copied into a pending MediaStore entry; on
 * older versions, MediaStore is pointed at the file path.
 */
package com.nd.sdp.android.ele.smartlink.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageUtil {

    /**
     * 图片保存目录名
     */
    static String  imageFileName = "ele_smart_link";

    /**
     * Folder path cached on the first call to getImagePath, so the directory lookup and mkdirs run
     * only once per process.
     */
    static String filePath;


    public static void saveBitmapToAlbum(View view){

        // Every failure, including an IOException from insertImage, is caught and printed, so the
        // caller gets no signal of success or failure.
        try {
            String string = saveBitmap(createBitmap(view));
            if (string != null) {
                insertImage(string);
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * 将图片文件插入系统相册
     *
     * @param filename 图片文件路径
     * @throws IOException
     */
    private static boolean insertImage(String filename) throws IOException {
        // The MIME type is guessed from the file extension, so a ".png" name maps to image/png.
        String mimeType = URLConnection.getFileNameMap().getContentTypeFor(new File(filename).getName());

        boolean result = true;
        ContentValues values;

        // From API 29 onward, entries are created through RELATIVE_PATH and a content URI instead
        // of a raw file path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values = new ContentValues();
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            values.put(MediaStore.Images.Media.DISPLAY_NAME, Long.toString(System.currentTimeMillis()));
            values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
            // While IS_PENDING is set, other apps do not see the entry until it is cleared after
            // the copy.
            values.put(MediaStore.Images.Media.IS_PENDING, true);

            Uri uri = AppContextUtils.getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                InputStream in = new FileInputStream(new File(filename));
                OutputStream out = AppContextUtils.getContext().getContentResolver().openOutputStream(uri, "rw");
                byte[] buf = new byte[8192];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                out.flush();
                out.close();
                in.close();
                values = new ContentValues();
                values.put(MediaStore.Images.Media.IS_PENDING, false);
                // The result is true only if exactly one row was updated to clear the pending
                // flag.
                int i = AppContextUtils.getContext().getContentResolver().update(uri, values, null, null);

                result = (i == 1);
            } else {
                return false;
            }
        } else {
            //执行插入
            values = new ContentValues();
            // Before Q, the DATA column holds the file's absolute path, and the insert result is
            // not checked.
            values.put(MediaStore.Images.Media.DATA, filename);
            values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
            AppContextUtils.getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }

        // On the pre-Q path this is always true.
        return result;
    }

    /**
     * 保存图片
     *
     * @param bitmap 要保存的图片
     */
    public static String saveBitmap(Bitmap bitmap) {
        String fileName = getImagePath("png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(fileName);
            // PNG is lossless, so the quality value of 90 has no effect on the output.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)) {
                throw new IOException("compress failed");
            }
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The path is returned only if the write succeeded; otherwise null.
        return fileName;
    }

    /**
     * 生成视图快照
     *
     * @param view 视图
     * @return 生成的位图
     */
    public static Bitmap createBitmap(View view) {
        /** 把一个View转换成图片 */
        view.buildDrawingCache(); // 获得View的缓存图像
        // The returned bitmap can be null (for example, for a view with no size yet); saveBitmap
        // then throws during compress and returns null.
        return view.getDrawingCache();
    }


    /**
     * 生成图片文件的保存路径
     *
     * @return 文件的保存路径
     */
    public static String getImagePath(String format) {

        // 生成文件名
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        // A second-resolution timestamp followed by the epoch milliseconds, so names within the
        // same second still differ.
        String tempImageFileName = sdf.format(new Date()) + System.currentTimeMillis();

        if (filePath == null) {
            filePath = ImageUtil.getImageFolderPath(AppContextUtils.getContext());
            File file = new File(filePath);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append(filePath)
                .append(File.separator)
                .append(tempImageFileName)
                .append(".")
                .append(TextUtils.isEmpty(format)?"png":format);
        return buffer.toString();
    }

    /**
     * 获取外部存储中应用私有的图片目录路径
     *
     * @param context 上下文
     * @return 目录的绝对路径
     */
    public static String getImageFolderPath(Context context) {
        // The directory is app-specific external storage under the "ele_smart_link" name, which
        // needs no storage permission to write to.
        File file = context.getExternalFilesDir(imageFileName);
        return file.getAbsolutePath();
    }
}
