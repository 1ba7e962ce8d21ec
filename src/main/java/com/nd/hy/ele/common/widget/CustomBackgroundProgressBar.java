/*
 * Shows a background drawable as the image and overlays the left part of a foreground bitmap whose
 * width follows a 0 to 100 progress. The clip rectangle is computed from the foreground's
 * intrinsic size whenever progress is set, and onDraw copies that slice on top after the image
 * itself is drawn.
 */
package com.nd.hy.ele.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.lang.ref.WeakReference;

/**
 * 自定义背景图的进度条.
 */
public class CustomBackgroundProgressBar extends AppCompatImageView {
    private Rect rect;
    private int progress;
    private Drawable bgDrawable;
    private Drawable fgDrawable;
    private Paint paint;
    /**
     * Weak reference to the foreground bitmap; once it is cleared, onDraw draws only the
     * background.
     */
    private WeakReference<Bitmap> mFgBitmapRef;

    public CustomBackgroundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypedArray(context, attrs);
        init();
    }

    private void initTypedArray(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomBackgroundProgressBar);
        progress = array.getInteger(R.styleable.CustomBackgroundProgressBar_dcbpb_progress, 0);
        bgDrawable = array.getDrawable(R.styleable.CustomBackgroundProgressBar_dcbpb_bgDrawable);
        fgDrawable = array.getDrawable(R.styleable.CustomBackgroundProgressBar_dcbpb_fgDrawable);
        array.recycle();
    }

    private void init() {
        if (bgDrawable != null) {
            setImageDrawable(bgDrawable);
        }

        if (fgDrawable != null) {
            // The foreground attribute must be a BitmapDrawable, since it is cast directly to
            // reach its pixels.
            Bitmap bitmap = ((BitmapDrawable) fgDrawable).getBitmap();
            mFgBitmapRef = new WeakReference<>(bitmap);
        }

        if (progress != 0 && fgDrawable != null) {
            // Width scales with progress: an intrinsic width of 200 at 40 percent gives a right
            // edge of 80.
            rect = new Rect(0, 0, fgDrawable.getIntrinsicWidth() * progress / 100,
                    fgDrawable.getIntrinsicHeight());
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // At zero the rectangle keeps its old value; onDraw skips the overlay anyway because it
        // requires progress above zero.
        if (progress == 0) {
            if (bgDrawable != null) {
                setImageDrawable(bgDrawable);
            }
        } else {
            if (fgDrawable != null) {
                // 设置分割矩形区域，构造器的第一、二、三、四个参数分别为：left,top,right,bottom。
                rect = new Rect(0, 0, fgDrawable.getIntrinsicWidth() * progress / 100,
                        fgDrawable.getIntrinsicHeight());
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
        }
        if (mFgBitmapRef != null && mFgBitmapRef.get() != null && progress > 0) {
            Bitmap bitmap = mFgBitmapRef.get();
            // The same rectangle is source and destination, so the slice is drawn unscaled from
            // the view's top-left corner.
            canvas.drawBitmap(bitmap, rect, rect, paint);
        }
    }
}
