/*
 * Draws the ImageView's drawable into an offscreen bitmap, optionally lays a mask bitmap over it,
 * then keeps only the pixels covered by a shape bitmap and copies the result to the screen. Shape
 * and mask come from styled attributes or setters, loaded through ChatPartialSkinUtils first.
 * onSizeChanged and onAttachedToWindow create the bitmaps and paint the shape and mask into them
 * once per size. onDraw rebuilds the composite only while invalidated is set, and
 * onDetachedFromWindow recycles all three bitmaps.
 */
package com.nd.module_im.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.nd.module_im.R;
import com.nd.module_im.common.activity_skin.ChatPartialSkinUtils;
import com.nd.sdp.im.compat.ui.RtlBuilder;
import com.nd.smartcan.commons.util.logger.Logger;

// 为了方便换肤，所以设计了该类

/**
 * Inherits from ImageView and makes possible * overlay arbitrary shape drawables * mask arbitrary bitmap mask
 */
public class MaskShapImageView extends ImageView {

    private static final String TAG = MaskShapImageView.class.getSimpleName();

    private Bitmap shapeBitmap;
    private Paint shapePaint;
    private Drawable shape;
    private Drawable mask;
    private Canvas shapeCanvas;

    private Bitmap drawableBitmap;
    private Paint drawablePaint;
    private Canvas drawableCanvas;
    /**
     * Set by invalidate and by bitmap creation. onDraw clears it only once it has a drawable to
     * composite, and copies the cached bitmap out only while it is false.
     */
    private boolean invalidated = true;

    private boolean square = false;
    private int currentWidth;
    private int currentHeight;

    private Bitmap maskBitmap;
    private Paint maskPaint;
    private Canvas maskCanvas;

    /**
     * DST_IN keeps destination pixels only where the source is opaque, so drawing the shape bitmap
     * trims the composite to the shape's alpha.
     */
    private static final PorterDuffXfermode PORTER_DUFF_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    /**
     * CLEAR mode, used to wipe the composite bitmap to transparent before each rebuild.
     */
    PorterDuffXfermode clearMode;
    private Matrix drawMatrix;

    // 是否绘制遮罩和shape
    private boolean isShowMask = true;
    private boolean isShowShap = true;

    public MaskShapImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context, attrs, defStyle);
    }

    public MaskShapImageView(Context context, AttributeSet attrs) {

        super(context, attrs);

        setup(context, attrs, 0);
    }

    public MaskShapImageView(Context context) {
        super(context);
        setup(context, null, 0);
    }

    // 设置shape
    public void setShapeImageResource(int resId) {
        // Only triggers a redraw; shapeBitmap is painted from shape only when the bitmaps are
        // created, that is on a size change or on reattach after a detach.
        shape = ChatPartialSkinUtils.getDrawable(getContext(), resId);
        invalidate();
    }

    // 设置遮罩
    public void setMaskImageResource(int resId) {
        mask = ChatPartialSkinUtils.getDrawable(getContext(), resId);
        invalidate();
    }

    public boolean isShowMask() {
        return isShowMask;
    }

    /**
     * isShowMask is read only while onDraw rebuilds the composite, and this setter does not call
     * invalidate, so the change appears at the next rebuild.
     */
    public void setShowMask(boolean isShow) {
        this.isShowMask = isShow;
    }

    public boolean isShowShap() {
        return isShowShap;
    }

    public void setShowShap(boolean isShow) {
        this.isShowShap = isShow;
    }

    private void setup(Context context, AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.ShaderImageView, defStyle, 0);


            // 先按资源id通过换肤工具加载，失败时再直接读取属性
            TypedValue typedValue = new TypedValue();
            // Any exception from the skin lookup is swallowed. A null result falls back to reading
            // the attribute directly, which leaves shape null when the attribute is absent.
            typedArray.getValue(R.styleable.ShaderImageView_siShape, typedValue);

            Drawable drawableByResId = null;
            try {
                drawableByResId = ChatPartialSkinUtils.getDrawable(context, typedValue.resourceId);
            } catch (Exception exception) {
                //Pass
            }


            if (drawableByResId == null) {
                this.shape = typedArray.getDrawable(R.styleable.ShaderImageView_siShape);
            } else {
                this.shape = drawableByResId;
            }

            // 同上
            TypedValue maskTypedValue = new TypedValue();
            typedArray.getValue(R.styleable.ShaderImageView_siMask, maskTypedValue);
            Drawable drawableByResId1 = null;
            try {
                drawableByResId1 = ChatPartialSkinUtils.getDrawable(context, maskTypedValue.resourceId);
            } catch (Exception exception) {
                //Pass
            }

            if (drawableByResId1 == null) {
                this.mask = typedArray.getDrawable(R.styleable.ShaderImageView_siMask);
            } else {
                this.mask = drawableByResId1;
            }

            typedArray.recycle();
        }

        // FIT_CENTER is ImageView's default, so unless the layout picks another scale type the
        // image is cropped to fill the view.
        if (getScaleType() == ScaleType.FIT_CENTER) {
            setScaleType(ScaleType.CENTER_CROP);
        }

        shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shapePaint.setColor(0xff000000);

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(0xff000000);

        clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    }

    @Override
    public void invalidate() {
        invalidated = true;
        super.invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Runs before currentWidth and currentHeight are updated; those fields let
        // onAttachedToWindow rebuild later at the last known size.
        createShapeCanvas(w, h, oldW, oldH);
        createMaskCanvas(w, h, oldW, oldH);
        currentHeight = h;
        currentWidth = w;
    }

    private void createMaskCanvas(int w, int h, int oldW, int oldH) {

        // Rebuilds only for a positive size that differs from the old one, or when no canvas
        // exists yet; a 0×0 size keeps the previous bitmap.
        boolean changed = w != oldW || h != oldH;
        boolean solid = w > 0 && h > 0;
        if (solid && (maskCanvas == null || changed)) {
            maskCanvas = new Canvas();
            try {
                maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

            } catch (OutOfMemoryError e) {
                // out of memory for mask Bitmap, create a half size Bitmap.
                e.printStackTrace();
                Logger.w(TAG, "createMaskCanvas w=" + w + ",h=" + h + ",oldw=" + oldW + ",oldh=" + oldH);
                // The half-size bitmap still receives content laid out for the full w×h. For
                // example, a 400×300 view gets a 200×150 bitmap holding only the top-left part of
                // the mask.
                maskBitmap = Bitmap.createBitmap(w/2, h/2, Bitmap.Config.ARGB_8888);
            }
            maskCanvas.setBitmap(maskBitmap);
            maskPaint.reset();
            paintMaskCanvas(maskCanvas, maskPaint, w, h);
        }
    }

    protected void paintMaskCanvas(Canvas canvas, Paint paint, int w, int h) {
        if (mask != null) {
            // A BitmapDrawable gets its intrinsic bounds and a fit matrix, but the matrix is
            // applied only when drawMatrix is non-null. Otherwise the code falls through and the
            // mask is stretched to w×h below.
            if (mask instanceof BitmapDrawable) {
                Matrix matrix = configureBitmapBounds(mask, w, h);
                if (drawMatrix != null) {
                    int saveCount = canvas.getSaveCount();
                    canvas.save();
                    canvas.concat(matrix);
                    mask.draw(canvas);
                    canvas.restoreToCount(saveCount);
                    return;
                }
            }


            if (RtlBuilder.isRtl()) {
                // Mirrors around the centre for right-to-left layouts. The scale stays on this
                // canvas, which is created anew each time the bitmap is rebuilt.
                canvas.scale(-1, 1, w / 2, h / 2);
            }
            // 如果用抠图来做遮罩
            mask.setBounds(0, 0, w, h);
            mask.draw(canvas);
        }
    }

    private void createShapeCanvas(int w, int h, int oldW, int oldH) {
        boolean changed = w != oldW || h != oldH;

        boolean solid = w > 0 && h > 0;

        if (solid && (shapeCanvas == null || changed)) {
            // creating Canvas to draw our Shape on it
            shapeCanvas = new Canvas();

            try {
                shapeBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                // out of memory for shape Bitmap, create a half size Bitmap.
                e.printStackTrace();
                Logger.w(TAG, "createShapeCanvas w=" + w + ",h=" + h + ",oldw=" + oldW + ",oldh=" + oldH);
                // Same half-size fallback as the mask, with the same full-size layout of the
                // shape.
                shapeBitmap = Bitmap.createBitmap(w/2, h/2, Bitmap.Config.ARGB_8888);
            }

            shapeCanvas.setBitmap(shapeBitmap);
            shapePaint.reset();
            paintShapeCanvas(shapeCanvas, shapePaint, w, h);

            // preparing our Drawable Bitmap
            drawableCanvas = new Canvas();

            try {
                drawableBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                // out of memory for drawable Bitmap, create a half size Bitmap.
                e.printStackTrace();
                drawableBitmap = Bitmap.createBitmap(w/2, h/2, Bitmap.Config.ARGB_8888);
            }
            drawableCanvas.setBitmap(drawableBitmap);
            drawablePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

            // Forces onDraw to rebuild into the freshly allocated composite.
            invalidated = true;
        }
    }

    protected void paintShapeCanvas(Canvas canvas, Paint paint, int w, int h) {
        if (shape != null) {

            if (shape instanceof BitmapDrawable) {
                Matrix matrix = configureBitmapBounds(shape, w, h);
                if (drawMatrix != null) {
                    int saveCount = canvas.getSaveCount();
                    canvas.save();
                    canvas.concat(matrix);
                    shape.draw(canvas);
                    canvas.restoreToCount(saveCount);
                    return;
                }
            }


            if (RtlBuilder.isRtl()) {
                canvas.scale(-1, 1, w / 2, h / 2);
            }
            // 如果用抠图做shape
            shape.setBounds(0, 0, w, h);
            shape.draw(canvas);
        }
    }

    /**
     * Builds a uniform, centred fit matrix. For example, a 100×50 drawable in a 200×200 view gets
     * scale min(2, 4)=2, dx=0 and dy=(200−100)/2=50. An exact-size or zero-size drawable gets the
     * identity matrix. It also sets drawMatrix to null, which the callers test right afterwards.
     */
    private Matrix configureBitmapBounds(Drawable dra, int w, int h) {
        drawMatrix = null;
        Matrix matrix = new Matrix() ;
        int dwidth = dra.getIntrinsicWidth();
        int dheight = dra.getIntrinsicHeight();
        if (dwidth > 0 && dheight > 0) {
            boolean fits = (w == dwidth) && (h == dheight);

            if (!fits) {
                dra.setBounds(0, 0, dwidth, dheight);
                float scaleX = w / (float) dwidth;
                float scaleY = h / (float) dheight;
                float scale = Math.min(scaleX, scaleY);
                // Center bitmap in view, scaling if
                // necessary
                matrix.setScale(scale, scale);
                float dx = (w - dwidth * scale) * 0.5f;
                float dy = (h - dheight * scale) * 0.5f;
                matrix.postTranslate((int) (dx + 0.5f),
                        (int) (dy + 0.5f));
            }

        }
        return matrix;
    }

    @Override
    protected void onDraw(Canvas canvas) {


        if (isInEditMode()) {
            super.onDraw(canvas);
            return;
        }

        // All drawing happens in an offscreen layer the size of the view, and the finally block
        // restores it even when drawing throws.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        try {
            if (invalidated) {
                if (drawablePaint == null) { // onDraw may run before onSizeChanged
                    drawablePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                }

                drawablePaint.setXfermode(clearMode);
                // If drawableCanvas is still null here, the exception is caught below, so the
                // frame only logs an error and draws nothing.
                drawableCanvas.drawPaint(drawablePaint);

                // 获取布局文件中配的src
                Drawable drawable = getDrawable();
                if (drawable != null) {
                    // The flag is cleared only when a drawable exists. With none, the composite
                    // stays cleared, nothing is copied out, and each later draw retries the
                    // rebuild.
                    invalidated = false;
                    // The image matrix carries the scale type's transform, so the drawable lands
                    // in the composite where ImageView itself would place it.
                    Matrix matrix = getImageMatrix();
                    if (matrix == null) {
                        drawable.draw(drawableCanvas);
                    } else {
                        int drawableSaveCount = drawableCanvas.getSaveCount();
                        drawableCanvas.save();
                        drawableCanvas.concat(matrix);
                        drawable.draw(drawableCanvas);
                        drawableCanvas.restoreToCount(drawableSaveCount);
                    }

                    drawablePaint.reset();
                    drawablePaint.setFilterBitmap(false);

                    // 遮罩的画法
                    if (mask != null && maskBitmap != null && isShowMask) {
                        drawablePaint.setXfermode(null);
                        // 设置为null，即正常模式，遮罩直接覆盖在图片之上
                        drawableCanvas.drawBitmap(maskBitmap, 0, 0, drawablePaint);
                    }

                    if (shape != null && isShowShap) {
                        drawablePaint.setXfermode(PORTER_DUFF_XFERMODE);
                        drawableCanvas.drawBitmap(shapeBitmap, 0, 0, drawablePaint);
                    }
                }
            }
            if (!invalidated) {
                drawablePaint.setXfermode(null);
                // Later frames reuse this cached composite without redrawing it until invalidate
                // sets the flag again.
                canvas.drawBitmap(drawableBitmap, 0, 0, drawablePaint);
            }
        } catch (Exception e) {
            String message = "Exception occured while drawing " + getId();
            Logger.e(TAG, message + e.toString());
            e.printStackTrace();
        } finally {
            canvas.restoreToCount(saveCount);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (square) {
            int w = getMeasuredWidth();
            int h = getMeasuredHeight();
            int min = Math.min(w, h);
            setMeasuredDimension(min, min);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebuilds bitmaps recycled by an earlier detach at the last known size. Equal old and new
        // sizes mean only the null-canvas check can trigger creation.
        if (shapeCanvas == null || maskCanvas == null
                || drawableCanvas == null) {
            createShapeCanvas(currentWidth, currentHeight, currentWidth,
                    currentHeight);
            createMaskCanvas(currentWidth, currentHeight, currentWidth,
                    currentHeight);
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        // Each canvas is dropped with its bitmap, so onAttachedToWindow sees null and recreates
        // them.
        if (shapeBitmap != null) {
            shapeCanvas = null;
            shapeBitmap.recycle();
            shapeBitmap = null;
        }

        if (maskBitmap != null) {
            maskCanvas = null;
            maskBitmap.recycle();
            maskBitmap = null;
        }

        if (drawableBitmap != null) {
            drawableCanvas = null;
            drawableBitmap.recycle();
            drawableBitmap = null;
        }

        super.onDetachedFromWindow();
    }
}
