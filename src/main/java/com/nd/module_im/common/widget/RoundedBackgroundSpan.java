/*
 * Replaces a text range with the same text drawn over a rounded rectangle that is padded on both
 * sides. getSize reserves the width, and draw paints the background and then the text using the
 * paint it is given.
 */
package com.nd.module_im.common.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundedBackgroundSpan extends ReplacementSpan {
    /** the padding of text. */
    private int mPadding = 5;
    /** the radius of the four corners. */
    private int mRadius = 5;
    /** 背景色 */
    private int mBackgroundColor;
    /** 文本色 */
    private int mTextColor;
    /**
     * @param backgroundColor the color of background
     * @param textColor the color of text
     */
    public RoundedBackgroundSpan(int backgroundColor, int textColor) {
        super();
        this.mBackgroundColor = backgroundColor;
        this.mTextColor = textColor;
    }

    public void setCornerRadius(int radius) {
        mRadius = radius;
    }

    public void setPadding(int padding) {
        mPadding = padding;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width is the text plus padding on each side: with the default padding of 5 and text
        // measuring 40 px, the span takes 50 px. Font metrics are left untouched, so line height
        // follows the text.
        return (int) (mPadding + paint.measureText(text.subSequence(start, end).toString()) + mPadding);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {

        float width = paint.measureText(text.subSequence(start, end).toString());
        // The rectangle runs from the line's top to its bottom, and the text starts one padding in
        // from x.
        RectF rect = new RectF(x, top, x + width + 2 * mPadding, bottom);
        paint.setColor(mBackgroundColor);
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);

        // The same paint is recoloured for the text after the background is filled, so its colour
        // on return is the text colour.
        paint.setColor(mTextColor);
        canvas.drawText(text, start, end, x + mPadding, y, paint);
    }

}
