package com.nd.android.socialshare.sdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;

/**
 * 分享图片的本地缓存
 */
public class BitmapUtils {

    /** 缓存目录 */
    public static final String PATH = Environment.getExternalStorageDirectory().getPath() + "/umeng_cache/";

    /**
     * @return 该地址（或名字）在缓存目录中的文件路径
     */
    public static String getCachePath(String url) {
        StringBuilder name = new StringBuilder();
        try {
            for (byte b : MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"))) {
                name.append(String.format("%02x", b));
            }
        } catch (Exception e) {
            name.append(url.hashCode());
        }
        return PATH + name;
    }

    public static boolean isFileExist(String path) {
        return path != null && new File(path).isFile();
    }

    /**
     * @return 解码后的图片，文件不存在或无法解码时为 null
     */
    public static Bitmap getBitmapFromFile(String path) {
        if (!isFileExist(path)) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    public static boolean saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            return false;
        }
    }
}
