/*
 * Draws a focus indicator: a square icon at a fixed spot on the left and a brightness icon that
 * slides up and down a vertical line, which can be shown or hidden. init reads the colour and
 * drawable ids from the layout attributes, takes sizes from dimension resources and decodes both
 * bitmaps. The setters only update fields and call invalidate; onDraw works out the final
 * positions from those fields. setValue maps a value within a min/max range to the brightness
 * icon's height, and setLineDirect chooses whether the line sits right of the square or near the
 * left edge.
 */
package com.nd.sdp.android.common.ndcamera.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.nd.sdp.android.common.ndcamera.R;

/**
 * 对焦view，
 */
public class NdFouceAndBrigthView extends View {
    /**
     * Values for lineDirect: RIGHT puts the line one margin past the square's right edge, and LEFT
     * puts it at half of startX minus 5 px.
     */
    public static final int LINE_DIR_RIGHT = 0;
    public static final int LINE_DIR_LEFT = 1;

    private Paint mPaint;
    private int mLineColor = 0xffffb822;
    /**
     * Vertical centre of the brightness icon, in px from the view top; setValue keeps it between
     * mBitmapH / 2 and mLineHeight - mBitmapH / 2.
     */
    private int mBitmapY;
    private int margin;

    private int mLineX;
    private int startX;
    private int mLineHeight;
    private boolean showLine = false;
    private int mBitmapW;
    private int mBitmapH;

    private float curValue;
    private float minValue;
    private float maxValue;
    /**
     * Value span, |min| + |max|, that setValue spreads over the full line height.
     */
    private float totalValue;

    private Bitmap mBrightBitmap;
    private Bitmap mRecBitmap;
    private int mRecDrawable = R.drawable.genera_icon_focusing_normal;
    private int mBrightDrawable = R.drawable.genera_icon_light_normal;
    private int mRecY;
    private int mRectHeight;
    private int lineDirect = LINE_DIR_RIGHT;

    private Rect lineRect,bitmapRect;

    public NdFouceAndBrigthView(Context context) {
        super(context);
        init(context, null);
    }

    public NdFouceAndBrigthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NdFouceAndBrigthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NdFouceView);
            mLineColor = typedArray.getColor(R.styleable.NdFouceView_ndfvLineColor, mLineColor);
            mRecDrawable = typedArray.getResourceId(R.styleable.NdFouceView_ndfvRecDrawable, R.drawable.genera_icon_focusing_normal);
            mBrightDrawable = typedArray.getResourceId(R.styleable.NdFouceView_ndfvBrightDrawable, R.drawable.genera_icon_light_normal);
            typedArray.recycle();
        }
        mRectHeight = context.getResources().getDimensionPixelSize(R.dimen.nd_fouce_bright_view_height);
        // The line is twice the square's side, and the square's top sits half a side down, so the
        // square spans h/2..3h/2 and is centred on the line's midpoint h.
        mLineHeight = 2 * mRectHeight;
        mRecY = mRectHeight / 2;

        margin = context.getResources().getDimensionPixelSize(R.dimen.nd_fouce_bright_view_margin);
        startX = context.getResources().getDimensionPixelSize(R.dimen.nd_fouce_bright_view_start);
        // Only a starting value; onDraw recomputes it from lineDirect on every draw.
        mLineX = startX + mRectHeight + margin;
        initPaint();
        if (mBrightDrawable != 0) {
            mBrightBitmap = BitmapFactory.decodeResource(getResources(), mBrightDrawable);
            // If decoding fails, mBitmapW and mBitmapH stay 0; otherwise the icon starts at the
            // line's middle, the same spot setValue gives for value 0.
            if (mBrightBitmap != null) {
                mBitmapW = mBrightBitmap.getWidth();
                mBitmapH = mBrightBitmap.getHeight();
                mBitmapY = mLineHeight / 2;
            }
        }

        if (mRecDrawable != 0) {
            mRecBitmap = BitmapFactory.decodeResource(getResources(), mRecDrawable);
        }
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setColor(mLineColor);
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mPaint.setStrokeWidth(2);
        // The square's bounds are fixed here: x from startX to startX + side, y from side/2 to
        // 3·side/2.
        bitmapRect =new Rect(startX ,mRecY,startX+mRectHeight,mRecY+mRectHeight );
        lineRect =new Rect();

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(mRecBitmap, null, bitmapRect, null);
        // Recomputed on each draw so that a setLineDirect change shows on the next invalidate.
        if (lineDirect == LINE_DIR_RIGHT) {
            mLineX = startX + mRectHeight + margin;
        } else {
            mLineX = (startX / 2) - 5;
        }
        // Icon rectangle centred on (mLineX, mBitmapY) at the bitmap's natural size.
        int top = mBitmapY - mBitmapH / 2;
        int left = mLineX - mBitmapW / 2;
        lineRect.set(left,top,left + mBitmapW,top + mBitmapH);
        if (showLine) {
            canvas.drawLine(mLineX, 0, mLineX, mLineHeight, mPaint);
        }
        canvas.drawBitmap(mBrightBitmap, null, lineRect, null);
    }

    /**
     * 设置选中的值，0为中间，上边是正，下边是负
     */
    public void setValue(float value,boolean isShow) {
        this.curValue = value;
        setValue(value, minValue, maxValue,isShow);
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * Larger values move the icon up. With line height 100, min -2 and max 2 (span 4): value 1
     * gives 100·(2−1)/4 = 25, value −1 gives 100·(2+1)/4 = 75, and 0 gives the middle, 50.
     */
    public void setValue(float value, float min, float max,boolean isShow) {
        this.curValue = value;
        this.minValue = min;
        this.maxValue = max;
        totalValue = Math.abs(min) + Math.abs(max);
        if (value < 0) {
            mBitmapY = (int) ((mLineHeight * (max + Math.abs(value))) / totalValue);
        } else if (value == 0) {
            mBitmapY = mLineHeight / 2;
        } else {
            mBitmapY = (int) ((mLineHeight * (max - Math.abs(value))) / totalValue);
        }
        // Clamp so the icon never passes the line's ends; with a 20 px icon and a 100 px line, y
        // stays within 10..90.
        if (mBitmapY < mBitmapH / 2) {
            mBitmapY = (mBitmapH / 2);
        } else if (mBitmapY > mLineHeight - mBitmapH / 2) {
            mBitmapY = mLineHeight - mBitmapH / 2;
        }
        showLine = isShow;
        invalidate();
    }

    public void setShowLine(boolean isShow) {
        showLine = isShow;
        invalidate();
    }

    public void setLineDirect(int lineDirect) {
        // Returns without redrawing when the direction is unchanged.
        if (lineDirect == this.lineDirect) {
            return;
        }
        this.lineDirect = lineDirect;
        invalidate();
    }
}
