/*
 * This span replaces a run of text with a rounded background box and draws that text inside it in
 * its own color and size. getSize and draw both use measureText, so the reserved width and the
 * painted width agree. It leaves font metrics alone, so line height is set by the surrounding
 * text.
 */
package com.nd.setting.widget.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundedBackgroundSpan extends ReplacementSpan {
    private int cornerRadius = 0;
    private int backgroundColor = 0;
    private int textColor = 0;
    private int hPadding = 0;
    private int textSize = 0;
    private int boxHeight = 0;

    /**
     * @param bgColor
     *         背景颜色
     * @param textColor
     *         字体颜色
     * @param textSize
     *         字体大小
     * @param cornerRadius
     *         圆角半径
     * @param hPadding
     *         背景与字体的内部横向间距
     * @param boxHeight
     *         背景的高度，一般和字号大小比较接近
     */
    public RoundedBackgroundSpan(int bgColor, int textColor, int textSize, int cornerRadius, int hPadding, int boxHeight) {
        this.backgroundColor = bgColor;
        this.textColor = textColor;
        this.cornerRadius = cornerRadius;
        this.hPadding = hPadding;
        this.textSize = textSize;
        this.boxHeight = boxHeight;
    }

    /**
     * This sets the shared paint's text size to textSize as a side effect, then adds padding on
     * both sides. For example, hPadding 8 and a text width of 40 give 56.
     */
    private float measureText(Paint paint, CharSequence text, int start, int end) {
        paint.setTextSize(textSize);
        return hPadding * 2 + paint.measureText(text, start, end);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        float rectLeft = x;
        int rectHeight = bottom - top;
        float rectRight = rectLeft + measureText(paint, text, start, end);
        float rectTop = top;
        float rectBottom = bottom;
        // A boxHeight of zero or less, or one at least the line height, fills top to bottom.
        // Otherwise the box is centered: with top 0, bottom 40 and boxHeight 24, rectTop is 8 and
        // rectBottom is 32.
        if (boxHeight <= 0 || boxHeight >= rectHeight) {
            rectBottom = bottom;
        } else {
            // 背景框在行内垂直居中
            rectTop = top + Math.round(rectHeight / 2f - boxHeight / 2f);
            rectBottom = rectTop + boxHeight;
            rectHeight = boxHeight;
        }

        RectF rectF = new RectF(rectLeft, rectTop, rectRight, rectBottom);
        paint.setColor(backgroundColor);

        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

        //文本高度
        Rect textRect = new Rect();
        paint.getTextBounds(text.toString(), start, end, textRect);
        // textRect.top is negative above the baseline. With rectTop 8, height 24 and glyph bounds
        // from -14 to 2, baseY is 8 + 12 - 8 + 14 = 26, so the glyphs span 12 to 28 and are
        // centered at 20.
        float baseY = rectTop + rectHeight / 2f - Math.abs(textRect.height()) / 2f - textRect.top;

        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + hPadding, baseY, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        // Rounding the measured width to whole pixels gives the width the layout reserves for the
        // span.
        return Math.round(measureText(paint, text, start, end));
    }
}
