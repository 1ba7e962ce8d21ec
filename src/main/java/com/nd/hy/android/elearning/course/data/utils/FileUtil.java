/*
 * Copies a drawable resource to a file under the app's external cache directory, in a course_share
 * folder, and returns that file's path.
 */
package com.nd.hy.android.elearning.course.data.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileUtil {

    /**
     * 将res/drawable 下的文件存到系统目录下
     * getExternalCacheDir()获取系统管理的sd卡缓存文件
     * 被删除后不影响apk使用
     *
     * @param context
     * @param file
     * @param saveName
     */
    public static String saveDrawableToCache(Context context, int file, String saveName) {
        // A null context gives an empty string, which is the same value returned when writing
        // fails.
        if (context == null) {
            return "";
        }
        String saveDir = context.getExternalCacheDir() + File.separator + "course_share";
        File dir = new File(saveDir);
        if (!dir.exists()) {
            dir.mkdir();
        }
        saveName = saveDir + File.separator + saveName;
        File file1 = new File(saveName);
        // A file that already has this name is reused as it is. A second call with the same
        // saveName therefore skips decoding and writing, even if the resource id is different.
        if (file1.exists()) {
            return saveName;
        }
        Drawable imgDrawable = context.getResources().getDrawable(file);
        // Only a BitmapDrawable is written. The path is returned either way unless writing fails.
        if (imgDrawable instanceof BitmapDrawable) {
            Bitmap imgBitmap = ((BitmapDrawable) imgDrawable).getBitmap();
            try {
                OutputStream out = new FileOutputStream(saveName);
                imgBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
            } catch (IOException e) {
                // The partly written file is deleted so that a later call does not find it and
                // return it as a finished copy.
                file1.delete();
                return "";
            }
        }
        return saveName;
    }
}
