package com.nd.sdp.android.common.ui.mediacompress.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.sdp.android.common.ui.mediacompress.Call;
import com.nd.sdp.android.common.ui.mediacompress.CallAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片压缩：长边缩到不超过 1280 后以 JPEG 质量 80 写出；不超过 ignoreBy(KB) 的图片原样返回
 */
public class Thor {

    private static final int MAX_LONGER = 1280;
    private static final int QUALITY = 80;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context mContext;
        private Uri mUri;
        private int mIgnoreSizeKb;
        private String mTargetPath;

        Builder(Context context) {
            mContext = context == null ? null : context.getApplicationContext();
        }

        public Builder load(String path) {
            mUri = path == null ? null : (path.startsWith("/") ? Uri.fromFile(new File(path)) : Uri.parse(path));
            return this;
        }

        public Builder load(Uri uri) {
            mUri = uri;
            return this;
        }

        /**
         * @param sizeKb 不超过该大小（KB）的图片不压缩
         */
        public Builder ignoreBy(int sizeKb) {
            mIgnoreSizeKb = sizeKb;
            return this;
        }

        public Builder targetPath(String targetPath) {
            mTargetPath = targetPath;
            return this;
        }

        private InputStream open() throws IOException {
            InputStream in = mContext.getContentResolver().openInputStream(mUri);
            if (in == null) {
                throw new IOException("can not open " + mUri);
            }
            return in;
        }

        private long sourceLength() {
            if ("file".equals(mUri.getScheme()) || mUri.getScheme() == null) {
                return new File(mUri.getPath()).length();
            }
            return -1;
        }

        /**
         * 在调用线程上压缩
         */
        public File get() throws IOException {
            if (mUri == null || TextUtils.isEmpty(mTargetPath)) {
                throw new IOException("source or target path is empty");
            }
            long length = sourceLength();
            if (length >= 0 && length <= mIgnoreSizeKb * 1024L && mUri.getPath() != null) {
                return new File(mUri.getPath());
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = open();
            try {
                BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
            int longer = Math.max(options.outWidth, options.outHeight);
            int sample = 1;
            while (longer / (sample * 2) >= MAX_LONGER) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = open();
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
            if (bitmap == null) {
                throw new IOException("decode image failed: " + mUri);
            }
            int decodedLonger = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (decodedLonger > MAX_LONGER) {
                float scale = (float) MAX_LONGER / decodedLonger;
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                        Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
                if (scaled != bitmap) {
                    bitmap.recycle();
                    bitmap = scaled;
                }
            }
            File target = new File(mTargetPath);
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            FileOutputStream out = new FileOutputStream(target);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            } finally {
                out.close();
                bitmap.recycle();
            }
            return target;
        }

        public <T> T adapt(CallAdapter<T, Call<File>> callAdapter) {
            return callAdapter.adapt(new Call<File>() {
                @Override
                public File execute() throws Exception {
                    return Builder.this.get();
                }
            });
        }
    }
}
