/*
 * Draws a replacement span as a rounded outline with its own text inside, shrunk to 70% of the
 * paint's size. getSize measures that text and caches the width in mSize, and draw later uses
 * mSize for the outline's right edge, so getSize must run before draw.
 */
package com.nd.module_im.group.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.torsavio.smartbaseutils.utils.DeviceDensity;

/**
 * 带圆角边框的 ReplacementSpan
 */

public class RadiusBackgroundSpan extends ReplacementSpan {

    private int mBorderColor;
    private int mTextColor;
    private int mRadius;//圆角半径
    private int mPadding;
    private CharSequence mText;//需要显示的文本
    private int BORDER_PAINT_SIZE = 2;
    float percent = 0.7f;//文字显示缩小百分比
    int mSize;

    public RadiusBackgroundSpan(Context context, int borderColor, int textColor, CharSequence text) {
        mBorderColor = borderColor;
        mTextColor = textColor;
        mRadius = DeviceDensity.dip2px(context, 10);
        mPadding = DeviceDensity.dip2px(context, 1);
        mText = text;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        float origin = paint.getTextSize();
        paint.setTextSize(origin * percent);
        // Width is the scaled text width plus one corner radius on each side; e.g. a 20px radius
        // and 50px of text give 40 + 50 = 90.
        mSize = (int) (mRadius * 2 + paint.measureText(mText, 0, mText.length()));
        // The original size is put back so measuring leaves the caller's paint as it was.
        paint.setTextSize(origin);
        return mSize;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        //边框背景
        paint.setStrokeWidth(BORDER_PAINT_SIZE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(mBorderColor);
        paint.setAntiAlias(true);
        // The outline spans the full-size font's ascent to descent around baseline y, inset by
        // mPadding at top and bottom.
        RectF rectF = new RectF(x, y + paint.ascent() + mPadding, x + mSize, y + paint.descent() - mPadding);
        canvas.drawRoundRect(rectF, mRadius, mRadius, paint);

        //文本
        paint.setStyle(Paint.Style.FILL);
        //文字缩小百分比显示
        paint.setTextSize(paint.getTextSize() * percent);
        paint.setColor(mTextColor);
        // Text starts one radius in from the left edge and sits mPadding above the baseline; mText
        // is drawn, not the text, start and end passed in.
        canvas.drawText(mText, 0, mText.length(), x + mRadius, y - mPadding, paint);
    }
}
