package com.nd.smartcan.commons.util.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;

/**
 * 图片解码
 */
public final class ImageHelper {

    private static final ImageHelper sInstance = new ImageHelper();

    private ImageHelper() {
    }

    public static ImageHelper getInstance() {
        return sInstance;
    }

    /**
     * 按 2 的幂缩小解码, 使结果不大于 maxWidth x maxHeight(不大于0的边不限制)
     *
     * @param quality 1~100 时再按该质量做一次 JPEG 压缩; 大于 100 时不压缩
     * @return 解码失败时为 null
     */
    public Bitmap getBitmapFromFile(File file, int maxWidth, int maxHeight, int quality) throws FileNotFoundException {
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException(file == null ? "null" : file.getAbsolutePath());
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sampleSize = 1;
        while ((maxWidth > 0 && (options.outWidth + sampleSize - 1) / sampleSize > maxWidth)
                || (maxHeight > 0 && (options.outHeight + sampleSize - 1) / sampleSize > maxHeight)) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null || quality < 1 || quality > 100) {
            return bitmap;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        byte[] data = out.toByteArray();
        Bitmap compressed = BitmapFactory.decodeByteArray(data, 0, data.length);
        return compressed == null ? bitmap : compressed;
    }
}
