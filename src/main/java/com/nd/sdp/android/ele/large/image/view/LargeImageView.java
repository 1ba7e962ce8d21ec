package com.nd.sdp.android.ele.large.image.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * Shows a large image (a document page) scaled to fit the view's width, and lets the user zoom
 * (pinch, double tap) up to the max scale and pan while zoomed. The bitmap is decoded with a
 * sample size so that it is at most about twice the view's size. A single tap goes to the
 * {@link OnViewTapListener} when one is set, otherwise to the click listener.
 * Attributes: assetName/src (the image), panEnabled, zoomEnabled, quickScaleEnabled (double tap).
 */
public class LargeImageView extends ImageView {

    public interface OnViewTapListener {
        void onViewTap(MotionEvent e);
    }

    private final Matrix mMatrix = new Matrix();
    private final RectF mRect = new RectF();
    private float mMinScale = 1f;
    private float mMaxScale = 2f;
    private boolean mPanEnabled = true;
    private boolean mZoomEnabled = true;
    private boolean mQuickScaleEnabled = true;
    private OnViewTapListener mOnViewTapListener;
    private ImageSource mPendingSource;
    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleDetector;

    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mOnViewTapListener != null) {
                    mOnViewTapListener.onViewTap(e);
                } else {
                    performClick();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!mZoomEnabled || !mQuickScaleEnabled) {
                    return false;
                }
                // Toggles between the fitted scale and twice it (at most the max scale).
                float target = getScale() > mMinScale * 1.01f ? mMinScale : Math.min(mMaxScale, mMinScale * 2);
                zoomTo(target, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (!mPanEnabled || getScale() <= mMinScale * 1.01f) {
                    return false;
                }
                mMatrix.postTranslate(-dx, -dy);
                applyMatrix();
                return true;
            }
        });
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!mZoomEnabled) {
                    return false;
                }
                zoomTo(getScale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LargeImageView);
            String assetName = a.getString(R.styleable.LargeImageView_assetName);
            int src = a.getResourceId(R.styleable.LargeImageView_src, 0);
            mPanEnabled = a.getBoolean(R.styleable.LargeImageView_panEnabled, true);
            mZoomEnabled = a.getBoolean(R.styleable.LargeImageView_zoomEnabled, true);
            mQuickScaleEnabled = a.getBoolean(R.styleable.LargeImageView_quickScaleEnabled, true);
            a.recycle();
            if (assetName != null && assetName.length() > 0) {
                setImage(ImageSource.asset(assetName));
            } else if (src != 0) {
                setImage(ImageSource.resource(src));
            }
        }
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        mOnViewTapListener = listener;
    }

    public void setMaxScale(float maxScale) {
        mMaxScale = maxScale;
    }

    public float getMaxScale() {
        return mMaxScale;
    }

    public void setPanEnabled(boolean panEnabled) {
        mPanEnabled = panEnabled;
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        mZoomEnabled = zoomEnabled;
    }

    public void setQuickScaleEnabled(boolean quickScaleEnabled) {
        mQuickScaleEnabled = quickScaleEnabled;
    }

    /**
     * Decodes the image when the view has a size (or right after its first layout) and fits it.
     */
    public void setImage(ImageSource source) {
        if (getWidth() == 0 || getHeight() == 0) {
            mPendingSource = source;
            return;
        }
        mPendingSource = null;
        Bitmap bitmap = decode(source);
        if (bitmap != null) {
            setImageBitmap(bitmap);
        }
        fitScale();
    }

    /**
     * Scales the image to the view's width, at the top; the scale it gets is the least zoom.
     */
    public void fitScale() {
        Drawable d = getDrawable();
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
            return;
        }
        mMinScale = (float) getWidth() / d.getIntrinsicWidth();
        mMatrix.reset();
        mMatrix.postScale(mMinScale, mMinScale);
        applyMatrix();
    }

    public float getScale() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mPendingSource != null && w > 0 && h > 0) {
            final ImageSource source = mPendingSource;
            post(() -> setImage(source));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = mScaleDetector.onTouchEvent(event);
        handled = mGestureDetector.onTouchEvent(event) || handled;
        if (getParent() != null && getScale() > mMinScale * 1.01f) {
            // While zoomed the pages must not swipe under the finger.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled || super.onTouchEvent(event);
    }

    private void zoomTo(float scale, float focusX, float focusY) {
        scale = Math.max(mMinScale, Math.min(mMaxScale, scale));
        float factor = scale / getScale();
        mMatrix.postScale(factor, factor, focusX, focusY);
        applyMatrix();
    }

    /**
     * Keeps the image inside the view: centred while smaller than it, edges at the view's edges
     * otherwise.
     */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d != null) {
            mRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            mMatrix.mapRect(mRect);
            float dx = 0;
            float dy = 0;
            if (mRect.width() <= getWidth()) {
                dx = (getWidth() - mRect.width()) / 2 - mRect.left;
            } else if (mRect.left > 0) {
                dx = -mRect.left;
            } else if (mRect.right < getWidth()) {
                dx = getWidth() - mRect.right;
            }
            if (mRect.height() <= getHeight()) {
                dy = -mRect.top;
            } else if (mRect.top > 0) {
                dy = -mRect.top;
            } else if (mRect.bottom < getHeight()) {
                dy = getHeight() - mRect.bottom;
            }
            mMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(mMatrix);
    }

    private Bitmap decode(ImageSource source) {
        if (source.getBitmap() != null) {
            return source.getBitmap();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        read(source, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= getWidth() * 2 || options.outHeight / (sample * 2) >= getHeight() * 2) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return read(source, options);
    }

    private Bitmap read(ImageSource source, BitmapFactory.Options options) {
        if (source.getResource() != null) {
            return BitmapFactory.decodeResource(getResources(), source.getResource(), options);
        }
        Uri uri = source.getUri();
        String text = uri.toString();
        try {
            if (text.startsWith(ImageSource.ASSET_SCHEME)) {
                try (InputStream in = getContext().getAssets().open(text.substring(ImageSource.ASSET_SCHEME.length()))) {
                    return BitmapFactory.decodeStream(in, null, options);
                }
            }
            if ("file".equals(uri.getScheme())) {
                return BitmapFactory.decodeFile(uri.getPath(), options);
            }
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            return null;
        }
    }
}
