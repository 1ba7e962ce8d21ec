/*
 * A replacement span that draws its text on top of a rounded rectangle in its own color. getSize
 * widens the span by the padding on both sides. draw fills the rectangle across the line's full
 * height and places the text after the left padding. Line height is left unchanged, because
 * fontMetricsInt is never modified.
 */
package com.torsavio.chatroom.impl.im.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 圆角背景 Span
 */
public class RoundedBackgroundSpan extends ReplacementSpan {
    private int mBackgroundColor; // 背景颜色
    private int mTextColor; // 文本颜色
    /**
     * Padding and radius are in pixels, because they go straight to the Canvas calls.
     */
    private int mPadding = 5; // 文本内容与背景的内边距
    private int mRadius = 5;  // 圆角的半径

    public RoundedBackgroundSpan(int backgroundColor, int textColor) {
        super();
        mBackgroundColor = backgroundColor;
        mTextColor = textColor;
    }

    /**
     * 设置圆角半径
     */
    public void setCornerRadius(int radius) {
        mRadius = radius;
    }

    /**
     * 设置文字内容与背景的内边距
     */
    public void setPadding(int padding) {
        mPadding = padding;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end  , Paint.FontMetricsInt fontMetricsInt) {
        float textWidth  = paint.measureText(text.subSequence(start, end).toString());
        int paddingWidth = mPadding;

        // For example, text measuring 40.6 with padding 5 gives 50.6, which is truncated to 50.
        return (int) (paddingWidth + textWidth + paddingWidth);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float textWidth  = paint.measureText(text.subSequence(start, end).toString());
        int paddingWidth = mPadding;

        // The rectangle runs from the line's top to its bottom. Its width is the unrounded version
        // of what getSize reported.
        RectF rect = new RectF(x, top, x + textWidth + 2*paddingWidth, bottom);

        // The shared paint is left set to the text color once drawing ends.
        paint.setColor(mBackgroundColor);
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);
        paint.setColor(mTextColor);
        canvas.drawText(text, start, end, x + paddingWidth, y, paint);
    }
}
