/*
 * Draws a step's title and subtitle as single lines centered in their rectangles. Both are colored
 * with lineState but sized from fontsize6 and fontsize8, so separate paints keep the two sizes
 * apart. Text wider than its box is cut and ends with "..".
 */
package com.nd.sdp.android.common.ui.step.concrete;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;

import com.nd.sdp.android.common.ui.btn.R;
import com.nd.sdp.android.common.ui.step.base.IDrawTexts;

import java.util.List;

/**
 * 文字绘制
 *
 */
public class DefaultDrawTexts implements IDrawTexts {

    private final TextPaint mTextPaint = new TextPaint();
    private final TextPaint mSubtextPaint = new TextPaint();
    @Override
    public void onDrawItem(Canvas canvas, Context context, int index, String titleStatement, Rect
        titleLocation, String subTitleStatement, Rect subTitleLocation, int pointState,
        int lineState) {
        mTextPaint.setColor(lineState);
        mTextPaint.setTextSize(context.getResources().getDimension(R.dimen.fontsize6));
        //Draw  title.
        drawText(canvas, titleStatement, titleLocation, mTextPaint);
        mSubtextPaint.setColor(lineState);
        mSubtextPaint.setTextSize(context.getResources().getDimension(R.dimen.fontsize8));
        //Draw  description.
        drawText(canvas, subTitleStatement, subTitleLocation, mSubtextPaint);
    }

    @Override
    public void onStart(Canvas canvas, List<Rect> lineLocations, List<Rect> pointLocations) {
    }

    @Override
    public void onEnd(Canvas canvas, List<Rect> lineLocations, List<Rect> pointLocations) {
    }

    /**
     * Skips empty text or a missing canvas, box or paint, so an item without a subtitle draws
     * nothing there.
     */
    private void drawText(Canvas canvas, String title, Rect titleLocation, TextPaint paint) {
        if (canvas == null || TextUtils.isEmpty(title) || titleLocation == null || paint == null) {
            return;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        float tHeight = -fm.ascent + fm.descent;
        // （”top+(h-height)/2-fm.ascent“）此处文字竖直方向上是居中的
        float y =
                titleLocation.top + (titleLocation.height() - tHeight) / 2.0f - fm.ascent;
        float tWidth = paint.measureText(title);
        if (tWidth > titleLocation.width()) {
            //若太长，则截断并在最后添加..
            int len = title.length();
            // Walks back from the full length to the longest prefix narrower than the box. The
            // kept text then drops one more character to make room for "..". For example, if 8
            // characters first fit, 7 are kept plus "..".
            while (len >= 0) {
                if (paint.measureText(title.substring(0, len)) < titleLocation
                        .width()) {
                    break;
                }
                len--;
            }
            title = title.substring(0, (len > 0) ? len - 1 : len);
            title = title + "..";
            tWidth = paint.measureText(title);
        }
        // Centering uses the final measured width, so a cut title is centered by its shortened
        // width.
        float x = titleLocation.centerX() - tWidth / 2.0f;
        //文本居中显示
        canvas.drawText(title, x, y, paint);
    }
}
