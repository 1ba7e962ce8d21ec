/*
 * Draws each step marker of a step indicator as a circle with either a centered 1-based step
 * number, a done or error image, or a progress ring. onDrawItem picks a method by pointState and
 * skips points that carry a description. Each branch first paints the circle through drawCircle
 * and then draws text or a bitmap on top. The shared mPaint is reused for circles, numbers and
 * bitmaps, so each helper sets its color before drawing. The ring path uses its own stroke Paint,
 * which leaves mPaint in fill mode.
 */
package com.nd.sdp.android.common.ui.step.concrete;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.text.TextUtils;

import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.sdp.android.common.ui.btn.R;
import com.nd.sdp.android.common.ui.step.base.IDrawPoints;

import java.util.List;

/**
 * 圆圈绘制
 *
 */
public class DefaultDrawPoints implements IDrawPoints {
    private TextPaint mPaint = new TextPaint();
    //已完成。正在进行显示“数字”或者“对勾”
    private boolean mDrawNumOrNike = true;

    /**
     * Chooses what done points, and in-progress points with negative progress, show over the
     * circle: true gives the step number, false the done image. Returns this for chaining.
     */
    public DefaultDrawPoints setDrawNumOrNikeWhenDoneOrIng(boolean drawNumOrNike) {
        mDrawNumOrNike = drawNumOrNike;
        return this;
    }

    @Override
    public void onDrawItem(Canvas canvas, Context context, int index, Rect pointLocaton, int
            pointState, int lineState, String des, int process) {
        // Fill style is reset on every call because circles and numbers all draw through mPaint.
        mPaint.setStyle(Paint.Style.FILL);
        if (pointLocaton == null || canvas == null || context == null) {
            return;
        }
        if (!TextUtils.isEmpty(des)) {
            //若有描述则不由该策略绘制
            return;
        }
        // pointState codes are 1 in progress, 2 done, 3 error and 4 disabled. Any other value,
        // including 0 or negatives, is drawn as not started.
        switch (pointState) {
            case 2:
                onDrawDone(canvas, context, index, pointLocaton, pointState, lineState, des,
                        process);
                break;
            case 3:
                onDrawError(canvas, context, index, pointLocaton, pointState, lineState, des,
                        process);
                break;
            case 1:
                onDrawIng(canvas, context, index, pointLocaton, pointState, lineState, des,
                        process);
                break;
            case 4:
                onDrawDisabled(canvas, context, index, pointLocaton, pointState, lineState, des,
                        process);
                break;
            default:
                onDrawNotStart(canvas, context, index, pointLocaton, pointState, lineState, des,
                        process);
                break;
        }
    }

    @Override
    public void onDrawDone(Canvas canvas, Context context, int index, Rect pointLocaton, int
        pointState, int lineState, String des, int process) {
        drawCircle(canvas, context, index, pointLocaton, pointState, lineState, des, process,
                mPaint);
        if (mDrawNumOrNike) {
            drawNumberInCircle(canvas, context, index, pointLocaton, pointState, Color.WHITE, des,
                    process);
        } else {
            drawProperPic(canvas, context, pointLocaton, R.drawable.ele_com_nd_step_done);
        }
    }

    @Override
    public void onDrawIng(Canvas canvas, Context context, int index, Rect pointLocaton, int
        pointState, int lineState, String des, int process) {
        // Progress above 100 is capped, so 150 draws a full ring. A negative value switches to the
        // solid-circle rendering below instead of a ring.
        process = Math.min(100,process);
        if (process < 0) {
            // 当进度百分比小于0，全填充颜色（以进行中的圆圈颜色填充）
            drawCircle(canvas, context, index, pointLocaton, pointState, lineState, des, process,
                    mPaint);
            if (mDrawNumOrNike) {
                drawNumberInCircle(canvas, context, index, pointLocaton, pointState, Color.WHITE,
                        des, process);
            } else {
                drawProperPic(canvas, context, pointLocaton, R.drawable.ele_com_nd_step_done);
            }
        } else {
            //数字颜色。  即lineState。
            drawNumberInCircle(canvas, context, index, pointLocaton, pointState, lineState, des,
                    process);
            //数字外圈
            int ringDp = 1;
            // The number is drawn first in lineState, and the ring below is only stroked, so it
            // does not cover the number. Insetting the rect by half the stroke width keeps the
            // stroke inside the point; a 3 px stroke moves each edge in by 1 px after integer
            // division.
            int ringWidth = ResourceUtils.dpToPx(context, ringDp);
            Rect rect = new Rect(pointLocaton);
            rect.top += ringWidth / 2;
            rect.bottom -= ringWidth / 2;
            rect.left += ringWidth / 2;
            rect.right -= ringWidth / 2;
            int ringColor = context.getResources().getColor(R.color.color5);
            //先画整个圆圈，再在其上绘制进度部分。
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(ringWidth);
            drawCircle(canvas, context, index, rect, pointState, ringColor, des, process, paint);
            RectF progressRect = new RectF(rect);
            //绘制进度环
            int angle = Math.min(process, 100) * 360 / 100;
            // The same stroke paint is recolored so the arc overlays the color5 track in
            // lineState.
            paint.setColor(lineState);
            canvas.drawArc(progressRect, -90, angle, false, paint);
        }
    }

    @Override
    public void onDrawError(Canvas canvas, Context context, int index, Rect pointLocaton, int
        pointState, int lineState, String des, int process) {
        drawCircle(canvas, context, index, pointLocaton, pointState, lineState, des, process,
                mPaint);
        drawProperPic(canvas, context, pointLocaton, R.drawable.ele_com_nd_step_error);
    }

    /**
     * Draws the drawable resource, which must be a BitmapDrawable, centered in the point. A point
     * larger than the bitmap is shrunk to the bitmap's size, so a 40 px point and a 24 px bitmap
     * give an offset of 8 per side. Otherwise the bitmap is scaled to fill the point.
     */
    private void drawProperPic(Canvas canvas, Context context, Rect pointLocaton, int imgResId) {
        BitmapDrawable errorDrawable = (BitmapDrawable) context.getResources().getDrawable(imgResId);
        Bitmap errorImg = errorDrawable.getBitmap();
        if (errorImg != null) {
            Rect rect = new Rect(pointLocaton);
            if (rect.width() > errorImg.getWidth()) {
                int offset = (rect.width() - errorImg.getWidth()) / 2;
                rect.left += offset;
                rect.right -= offset;
            }
            if (rect.height() > errorImg.getHeight()) {
                int offset = (rect.height() - errorImg.getHeight()) / 2;
                rect.top += offset;
                rect.bottom -= offset;
            }
            canvas.drawBitmap(errorImg, new Rect(0, 0, errorImg.getWidth(), errorImg.getHeight()),
                    rect, mPaint);
        }
    }

    @Override
    public void onDrawDisabled(Canvas canvas, Context context, int index, Rect pointLocaton, int
        pointState, int lineState, String des, int process) {
        drawCircle(canvas, context, index, pointLocaton, pointState, lineState, des, process,
                mPaint);
        drawNumberInCircle(canvas, context, index, pointLocaton, pointState, Color.WHITE, des,
                process);
    }

    @Override
    public void onDrawNotStart(Canvas canvas, Context context, int index, Rect pointLocaton, int
        pointState, int lineState, String des, int process) {
        drawCircle(canvas, context, index, pointLocaton, pointState, lineState, des, process,
                mPaint);
        drawNumberInCircle(canvas, context, index, pointLocaton, pointState, Color.WHITE, des,
                process);
    }

    /**
     * Draws a circle centered in the rect, filled or stroked per the paint's style, with lineState
     * as its color. The radius is half the width, so the height only affects the center.
     */
    private void drawCircle(Canvas canvas, Context context, int index, Rect pointLocaton, int
        pointState, int lineState, String des, int process, Paint paint) {
        if (paint == null) {
            return;
        }
        paint.setColor(lineState);
        paint.setAntiAlias(true);
        canvas.drawCircle(pointLocaton.centerX(), pointLocaton.centerY(),
                pointLocaton.width() / 2, paint);
    }

    /**
     * Draws index + 1, so the first point shows 1, in the color passed as lineState. Text size
     * comes from fontsize5, with 28 px used only when context is null. The baseline is top +
     * (height - (descent - ascent)) / 2 - ascent; height 40, ascent -20 and descent 5 give top +
     * 27.5.
     */
    private void drawNumberInCircle(Canvas canvas, Context context, int index, Rect pointLocaton,
                                    int pointState,
                                    int lineState, String des, int process) {
        mPaint.setColor(lineState);
        int fontSize = 28;
        fontSize = (context != null) ?
                context.getResources().getDimensionPixelSize(R.dimen.fontsize5) : fontSize;
        mPaint.setTextSize(fontSize);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float tWidth = mPaint.measureText(String.valueOf(index + 1));
        float tHeight = -fm.ascent + fm.descent;
        float y = pointLocaton.top + (pointLocaton.height() - tHeight) / 2.0f - fm
                .ascent;
        float x = pointLocaton.centerX() - tWidth / 2.0f;
        canvas.drawText(String.valueOf(index + 1), x, y, mPaint);
    }

    /**
     * Empty: this strategy does all its drawing in onDrawItem.
     */
    @Override
    public void onStart(Canvas canvas, List<Rect> pointLocations) {
    }

    @Override
    public void onEnd(Canvas canvas, List<Rect> pointLocations) {
    }
}
