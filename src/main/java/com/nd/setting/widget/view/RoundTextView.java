/*
 * Draws a TextView with a filled rounded-rectangle background and a rounded stroke behind its
 * text. Colors, corner radius and stroke width come from styled attributes once at construction,
 * and setters can later change the two colors. onDraw paints the fill, then the stroke, then lets
 * TextView draw the text on top.
 */
package com.nd.setting.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.elnerel.nd.social.settingui.R;

/**
 * 带圆角背景和边框的文本视图
 */
public class RoundTextView extends TextView {
    private static float TEXT_CORNER_SIZE_DEFAULT = 5.0f;
    /**
     * This field and the next are never assigned, so they keep Java's default 0. That color value
     * is fully transparent, and it is used when the attribute is absent.
     */
    private static int TEXT_STROKE_COLOR_DEFAULT;
    private static int TEXT_BACKGROUND_COLOR_DEFAULT;
    private static float TEXT_STROKE_SIZE_DEFAULT = 0.0f;

    private Paint mPaint;
    /**
     * 边框
     */
    private Paint mStrokePaint;
    private float mCornerSize ;
    /**
     * 边框颜色
     */
    private int mStrokeColor ;
    /**
     * 边框宽度
     */
    private float mStrokeWidth ;

    private int mBackgroundColor;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    /**
     * 初始化
     *
     * @param context  上下文
     * @param attrs    属性
     * @param defStyle 主题样式
     */
    private void initView(Context context, AttributeSet attrs, int defStyle) {
        // The theme resolves values from the XML attributes and defStyle. The TypedArray must be
        // recycled once all four values are read.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SettingRoundTextView, defStyle, 0);
        mStrokeColor = ta.getColor(R.styleable.SettingRoundTextView_setting_textStrokeColor, TEXT_STROKE_COLOR_DEFAULT);
        mBackgroundColor = ta.getColor(R.styleable.SettingRoundTextView_setting_textBackground, TEXT_BACKGROUND_COLOR_DEFAULT);
        // getDimension returns pixels, so the 5.0 fallback is a raw pixel radius rather than dp.
        mCornerSize = ta.getDimension(R.styleable.SettingRoundTextView_setting_textCornerSize, TEXT_CORNER_SIZE_DEFAULT);
        mStrokeWidth = ta.getDimension(R.styleable.SettingRoundTextView_setting_textStrokeSize, TEXT_STROKE_SIZE_DEFAULT);
        if (ta != null) {
            ta.recycle();
        }
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);

        mStrokePaint = new Paint();
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = getText().toString();
        // Returning before super.onDraw means that with empty text neither the background nor the
        // stroke is drawn.
        if (text.length() == 0) { //没有文字不显示
            return;
        }

        // 背景色
        mPaint.setColor(mBackgroundColor);
        int widthSize = getMeasuredWidth();
        int hightSize = getMeasuredHeight();
        RectF rectF = new RectF(0, 0, widthSize, hightSize);
        // The rectangle covers the full measured size, so the fill follows the view's bounds
        // whatever the padding.
        canvas.drawRoundRect(rectF, mCornerSize, mCornerSize, mPaint);

        // 边框
        mStrokePaint.setColor(mStrokeColor);
        mStrokePaint.setStrokeWidth(mStrokeWidth);
        RectF strokeRectF = new RectF(0, 0, widthSize, hightSize);
        canvas.drawRoundRect(strokeRectF, mCornerSize, mCornerSize, mStrokePaint);

        // The text is drawn after both shapes, so it appears above the background and border.
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置背景颜色
     *
     * @param backgroundColor 背景色
     */
    public void setBgColor(int backgroundColor) {
        this.mBackgroundColor = backgroundColor;
        // The new color only affects onDraw, so the invalidate call is what makes it visible.
        invalidate();
        requestLayout();
    }

    /**
     * 设置边框颜色
     *
     * @param strokeColor 边框颜色
     */
    public void setStrokeColor(int strokeColor) {
        this.mStrokeColor = strokeColor;
        invalidate();
        requestLayout();
    }
}
