package com.nd.android.socialshare.sdk.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.nd.android.socialshare.sdk.utils.BitmapUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 分享的图片：网络地址、本地文件或资源图片
 */
public class UMImage implements UMediaObject {

    private final Context mContext;
    private String mUrl;
    private String mFilePath;
    private int mResId;

    public UMImage(Context context, int resId) {
        mContext = context.getApplicationContext();
        mResId = resId;
    }

    /**
     * @param urlOrPath 以 http 开头为网络图片，否则为本地文件路径
     */
    public UMImage(Context context, String urlOrPath) {
        mContext = context.getApplicationContext();
        if (urlOrPath != null && urlOrPath.startsWith("http")) {
            mUrl = urlOrPath;
        } else {
            mFilePath = urlOrPath;
        }
    }

    @Override
    public boolean isMultiMedia() {
        return true;
    }

    @Override
    public String toUrl() {
        return mUrl;
    }

    public int getResId() {
        return mResId;
    }

    /**
     * The local file of the image: the given file, the cached copy of a network image once it is
     * cached, or a PNG of the resource image written to the cache; null when there is none.
     */
    public String getImageCachePath() {
        if (!TextUtils.isEmpty(mFilePath)) {
            return mFilePath;
        }
        if (!TextUtils.isEmpty(mUrl)) {
            String path = BitmapUtils.getCachePath(mUrl);
            return BitmapUtils.isFileExist(path) ? path : null;
        }
        if (mResId != 0) {
            String path = BitmapUtils.getCachePath("res_" + mResId);
            if (!BitmapUtils.isFileExist(path)) {
                Bitmap bitmap = getResBitmap();
                if (bitmap == null || !BitmapUtils.saveBitmap(bitmap, path)) {
                    return null;
                }
            }
            return path;
        }
        return null;
    }

    /**
     * The image as PNG bytes when it is local (file or resource); null for a network image.
     */
    @Override
    public byte[] toByte() {
        Bitmap bitmap = null;
        if (mResId != 0) {
            bitmap = getResBitmap();
        } else if (!TextUtils.isEmpty(mFilePath) && new File(mFilePath).exists()) {
            bitmap = BitmapFactory.decodeFile(mFilePath);
        }
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private Bitmap getResBitmap() {
        Drawable drawable = mContext.getResources().getDrawable(mResId);
        if (drawable == null) {
            return null;
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
