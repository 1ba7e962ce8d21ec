/*
 * Draws a badge as a rounded rectangle with optional text on top, while subclasses supply the size
 * and the text. onDraw uses a rect stored through setRealWH when there is one, and otherwise falls
 * back to getMeasureWH.
 */
package com.nd.sdp.android.common.ui.badge.strategy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import com.nd.hy.android.commons.util.device.ResourceUtils;

public abstract class AbsCommonStrategy implements IDrawStrategy {

    private RectF mRealRect = null;

    @Override
    public void onDraw(Context context, Canvas canvas, Paint textPaint, Paint backgroundPaint) {
        RectF realRect = getRealWH();
        if (realRect == null) {
            realRect = getMeasureWH(textPaint);
        }
        // A radius of half the height makes the ends fully round, so a square rect draws a circle.
        float radius = realRect.height() / 2f;
        canvas.drawRoundRect(realRect, radius, radius, backgroundPaint);

        if (!TextUtils.isEmpty(getRenderText())) {
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // This centres the text box vertically, because ascent is negative: with height 30,
            // ascent -20 and descent 5, y = (30 - 25) / 2 + 20 = 22.5.
            float y = (realRect.height() - (-fontMetrics.ascent + fontMetrics.descent)) / 2
                    - fontMetrics.ascent;
            canvas.drawText(getRenderText(), ResourceUtils.dpToPx(context, 4), y, textPaint);
        }
    }

    @Override
    public void setRealWH(RectF realRect) {
        mRealRect = realRect;
    }

    @Override
    public RectF getRealWH() {
        return mRealRect;
    }
}
