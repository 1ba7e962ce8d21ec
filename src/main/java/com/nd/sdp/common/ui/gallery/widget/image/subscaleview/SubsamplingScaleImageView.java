package com.nd.sdp.common.ui.gallery.widget.image.subscaleview;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.exifinterface.media.ExifInterface;

import com.alexvasilkov.gestures.views.GestureImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The gallery's large-image view: a gesture (zoom/pan/transition) image view that decodes its full image from an
 * ImageSource off the main thread, down-sampled so neither side exceeds the largest bitmap a canvas draws, and
 * turned by its EXIF orientation when asked. sWidth/sHeight are the source's own size. Until the full image is
 * in, the drawable set before (the thumbnail) stays visible and is kept as mTempDrawable.
 */
public class SubsamplingScaleImageView extends GestureImageView {

    public static final int ORIENTATION_USE_EXIF = -1;
    public static final int ORIENTATION_0 = 0;
    public static final int ORIENTATION_90 = 90;
    public static final int ORIENTATION_180 = 180;
    public static final int ORIENTATION_270 = 270;

    private static final int MAX_SIDE = 4096;
    private static final ExecutorService DECODER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "subsampling-decoder");
        t.setDaemon(true);
        return t;
    });

    /** The drawable shown while the full image decodes. */
    protected Drawable mTempDrawable;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int orientation = ORIENTATION_0;
    private int sWidth;
    private int sHeight;
    private boolean imageLoaded;
    private int generation;
    private OnImageEventListener onImageEventListener;

    public SubsamplingScaleImageView(Context context) {
        super(context);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnImageEventListener {
        void onReady();

        void onImageLoaded();

        void onPreviewLoadError(Exception e);

        void onImageLoadError(Exception e);

        void onTileLoadError(Exception e);

        void onPreviewReleased();
    }

    public static class DefaultOnImageEventListener implements OnImageEventListener {
        @Override
        public void onReady() {
        }

        @Override
        public void onImageLoaded() {
        }

        @Override
        public void onPreviewLoadError(Exception e) {
        }

        @Override
        public void onImageLoadError(Exception e) {
        }

        @Override
        public void onTileLoadError(Exception e) {
        }

        @Override
        public void onPreviewReleased() {
        }
    }

    public void setOnImageEventListener(OnImageEventListener listener) {
        this.onImageEventListener = listener;
    }

    /** One of ORIENTATION_0/90/180/270, or ORIENTATION_USE_EXIF to read it from the source. */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }

    public final int sWidth() {
        return sWidth;
    }

    public final int sHeight() {
        return sHeight;
    }

    public final boolean isImageLoaded() {
        return imageLoaded;
    }

    public final void setImage(final ImageSource source) {
        final int myGeneration = ++generation;
        imageLoaded = false;
        mTempDrawable = getDrawable();
        if (source.getBitmap() != null) {
            onDecoded(myGeneration, source.getBitmap(), source.getBitmap().getWidth(), source.getBitmap().getHeight(), null);
            return;
        }
        final Context context = getContext().getApplicationContext();
        final int wantedOrientation = orientation;
        DECODER.execute(() -> {
            Bitmap bitmap = null;
            int[] size = new int[2];
            Exception error = null;
            try {
                bitmap = decode(context, source.getUri(), wantedOrientation, size);
            } catch (Exception | OutOfMemoryError e) {
                error = e instanceof Exception ? (Exception) e : new IOException(e);
            }
            final Bitmap result = bitmap;
            final Exception failure = error;
            mainHandler.post(() -> onDecoded(myGeneration, result, size[0], size[1], failure));
        });
    }

    private void onDecoded(int myGeneration, Bitmap bitmap, int width, int height, Exception error) {
        if (myGeneration != generation) {
            return;
        }
        if (bitmap == null) {
            if (onImageEventListener != null) {
                onImageEventListener.onImageLoadError(error != null ? error : new IOException("Cannot decode image"));
            }
            return;
        }
        sWidth = width;
        sHeight = height;
        imageLoaded = true;
        super.setImageDrawable(new BitmapDrawable(getResources(), bitmap));
        if (onImageEventListener != null) {
            onImageEventListener.onReady();
            onImageEventListener.onImageLoaded();
        }
    }

    /** Drops the decoded image and its size; a decode still running is ignored when it ends. */
    public void recycle() {
        generation++;
        imageLoaded = false;
        sWidth = 0;
        sHeight = 0;
        mTempDrawable = null;
        if (onImageEventListener != null) {
            onImageEventListener.onPreviewReleased();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (!imageLoaded) {
            mTempDrawable = drawable;
        }
        super.setImageDrawable(drawable);
    }

    private static Bitmap decode(Context context, Uri uri, int orientation, int[] size) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(context, uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Not an image: " + uri);
        }
        int rotation = orientation == ORIENTATION_USE_EXIF ? exifRotation(context, uri) : orientation;
        boolean swap = rotation == ORIENTATION_90 || rotation == ORIENTATION_270;
        size[0] = swap ? bounds.outHeight : bounds.outWidth;
        size[1] = swap ? bounds.outWidth : bounds.outHeight;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = open(context, uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode " + uri);
        }
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) {
                bitmap.recycle();
            }
            bitmap = rotated;
        }
        return bitmap;
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        String s = uri.toString();
        if (s.startsWith(ImageSource.ASSET_SCHEME)) {
            return context.getAssets().open(s.substring(ImageSource.ASSET_SCHEME.length()));
        }
        ContentResolver resolver = context.getContentResolver();
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        return in;
    }

    private static int exifRotation(Context context, Uri uri) {
        if (uri.toString().startsWith(ImageSource.ASSET_SCHEME)) {
            return 0;
        }
        try (InputStream in = open(context, uri)) {
            int exif = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (exif) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return ORIENTATION_90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return ORIENTATION_180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return ORIENTATION_270;
                default:
                    return 0;
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }
}
