/*
 * Draws a run of text on a filled rectangle of a fixed color, adding horizontal padding on both
 * sides and shifting the text down by a vertical offset. getSize and draw both measure through
 * measureText, so the width reserved in the layout is the same as the width of the painted
 * rectangle.
 */
package com.nd.sdp.android.learning.card.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 给标签添加背景色和内边距Span
 */
public class BackgroundColoHeightSpan extends ReplacementSpan {
    private final int mColor;
    private final int mPaddingLeft;
    private final int mPaddingTop;

    public BackgroundColoHeightSpan(int color, int paddingLeft, int paddingTop) {
        mColor = color;
        mPaddingLeft = paddingLeft;
        mPaddingTop = paddingTop;
    }

    @Override
    public int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        return Math.round(measureText(paint, charSequence, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        final int color = paint.getColor();
        // The rectangle covers the whole line height from top to bottom. Its width includes both
        // paddings: 40px of text with paddingLeft 6 gives 52px.
        RectF rect = new RectF(x, top, x + measureText(paint, charSequence, start, end), bottom);
        paint.setColor(mColor);
        canvas.drawRect(rect, paint);
        // The paint is shared with the layout, so its own color is put back before the text is
        // drawn.
        paint.setColor(color);
        canvas.drawText(charSequence, start, end, x + mPaddingLeft, y + mPaddingTop, paint);
    }

    private float measureText(Paint paint, CharSequence text, int start, int end) {
        return paint.measureText(text, start, end) + mPaddingLeft * 2;
    }
}
