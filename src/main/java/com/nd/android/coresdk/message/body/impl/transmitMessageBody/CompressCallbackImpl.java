package com.nd.android.coresdk.message.body.impl.transmitMessageBody;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.nd.android.coresdk.message.body.interfaces.ICreateThumbCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The default thumbnail maker: pictures are scaled down so neither side exceeds 1280 pixels and
 * saved as JPEG; videos are not compressed (null: the original is sent).
 */
public class CompressCallbackImpl implements ICreateThumbCallback {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    @Override
    public File createThumbFile(Context context, Uri source, String outPath) {
        if (context == null || source == null || outPath == null) {
            return null;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            decode(context, source, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            int side = Math.max(bounds.outWidth, bounds.outHeight);
            options.inSampleSize = 1;
            while (side / (options.inSampleSize * 2) >= MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = decode(context, source, options);
            if (bitmap == null) {
                return null;
            }
            int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (longest > MAX_SIDE) {
                int width = Math.max(1, (int) ((long) bitmap.getWidth() * MAX_SIDE / longest));
                int height = Math.max(1, (int) ((long) bitmap.getHeight() * MAX_SIDE / longest));
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
                if (scaled != bitmap) {
                    bitmap.recycle();
                    bitmap = scaled;
                }
            }
            File out = new File(outPath);
            File parent = out.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            OutputStream stream = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
            } finally {
                stream.close();
                bitmap.recycle();
            }
            return out;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public File compressVideoFile(Context context, Uri source, String outPath) {
        return null;
    }

    private static Bitmap decode(Context context, Uri source, BitmapFactory.Options options) throws IOException {
        InputStream in = "file".equals(source.getScheme()) && source.getPath() != null
                ? new java.io.FileInputStream(source.getPath())
                : context.getContentResolver().openInputStream(source);
        if (in == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
