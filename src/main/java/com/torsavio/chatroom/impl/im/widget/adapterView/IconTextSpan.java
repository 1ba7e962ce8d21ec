package com.torsavio.chatroom.impl.im.widget.adapterView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 文字前的圆角小标签（如等级 "Lv3"）：背景色块上画文字，宽度随文字。
 */
public class IconTextSpan extends ReplacementSpan {
    private final String mText;
    private final int mBgColor;
    private final int mTextColor;
    private final float mHeight;
    private final float mTextSize;
    private final float mPadding;
    private final float mRadius;

    /**
     * @param bgColorResId   背景色资源
     * @param textColorResId 文字色资源
     * @param text           标签文字
     * @param heightDp       标签高度(dp)
     * @param textSizeSp     文字大小(sp)
     */
    public IconTextSpan(Context context, int bgColorResId, int textColorResId, String text, int heightDp, int textSizeSp) {
        mText = text;
        mBgColor = context.getResources().getColor(bgColorResId);
        mTextColor = context.getResources().getColor(textColorResId);
        float density = context.getResources().getDisplayMetrics().density;
        mHeight = heightDp * density;
        mTextSize = textSizeSp * context.getResources().getDisplayMetrics().scaledDensity;
        mPadding = 3 * density;
        mRadius = 2 * density;
    }

    private float getBgWidth() {
        Paint paint = new Paint();
        paint.setTextSize(mTextSize);
        return paint.measureText(mText) + mPadding * 2;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // 右边留一点空隙，与后面的文字隔开
        return (int) (getBgWidth() + mPadding);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(mBgColor);
        float bgTop = top + (bottom - top - mHeight) / 2;
        RectF rect = new RectF(x, bgTop, x + getBgWidth(), bgTop + mHeight);
        canvas.drawRoundRect(rect, mRadius, mRadius, bgPaint);

        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(mTextColor);
        textPaint.setTextSize(mTextSize);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baseline = rect.centerY() - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(mText, x + mPadding, baseline, textPaint);
    }
}
