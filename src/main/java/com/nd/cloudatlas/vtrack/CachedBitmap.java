package com.nd.cloudatlas.vtrack;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 界面截图及其内容哈希
 */
public class CachedBitmap {

    private final Bitmap mBitmap;
    private final String mImageHash;

    public CachedBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        mImageHash = hash(bitmap);
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    /**
     * PNG 内容的 MD5, 内容相同的截图哈希相同
     */
    public String getImageHash() {
        return mImageHash;
    }

    /**
     * 以 PNG 格式写出的字节
     */
    public byte[] toPng() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        mBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private String hash(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest(out.toByteArray())) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
