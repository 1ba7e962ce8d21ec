/*
 * Draws a donut chart in four layers, each painted over the one before. First a full circle at
 * half the view width, then the data wedges at 21/22 of that radius, then a shade disk at 14/22,
 * then a centre hole at 12/22. Wedges start at the top and run clockwise, each spanning percent *
 * 360 / 100 degrees. setPieDataList only stores the list, so the caller must trigger a redraw.
 */
package com.nd.ele.android.exp.wq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.nd.ele.android.exp.wq.R;
import com.nd.ele.android.exp.wq.model.PieData;

import java.util.List;

public class PieChart extends View {
    private Paint mPaint;
    private List<PieData> mPieDataList;
    // 起始角度
    private static final float START_FDEG = 270 - 0;

    public PieChart(Context context) {
        super(context);
        init();
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Does not invalidate; PieChartView calls postInvalidate right after this.
     */
    public void setPieDataList(List<PieData> pieDataList) {
        this.mPieDataList = pieDataList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data, nothing is drawn at all, not even the outer circle.
        if (mPieDataList == null || mPieDataList.isEmpty()) {
            return;
        }

        int width = getWidth();
        int height = getHeight();
        float centerX = width / 2f;
        // Every radius comes from the width alone. For a width of 220, centerX is 110, the wedge
        // radius 105, the shade 70 and the hole 60; a height below the width clips the circles.
        float radius = 21 / 22F * centerX;
        float centerY = height / 2f;

        RectF ovalRectF = new RectF(centerX - radius,
                centerY - radius,
                centerX + radius,
                centerY + radius);

        // draw edge
        drawEdge(canvas, centerX, centerY, centerX);

        // draw pie data
        drawData(canvas, ovalRectF);

        // draw shade
        drawShade(canvas, centerX, centerY, 14 / 22F * centerX);

        // draw hole
        drawHole(canvas, centerX, centerY, 12 / 22F * centerX);

    }

    // 画外圈
    private void drawEdge(Canvas canvas, float centerX, float centerY, float edgeRadius) {
        canvas.save();
        mPaint.setColor(getResources().getColor(R.color.color10));
        canvas.drawCircle(centerX, centerY, edgeRadius, mPaint);
        canvas.restore();
    }

    // 画数据
    private void drawData(Canvas canvas, RectF ovalRectF) {
        canvas.save();
        float currentDeg = START_FDEG;
        for (PieData pieData : mPieDataList) {
            // The sweep assumes percents that add up to 100; for example, 25 becomes 90 degrees. A
            // smaller total leaves part of the outer circle showing.
            float percent = pieData.getPercent();
            mPaint.setColor(pieData.getLegend().getColor());
            float sweepDeg = percent * 360 / 100;
            // useCenter is true, so each arc is filled as a wedge reaching the centre.
            canvas.drawArc(ovalRectF,
                    currentDeg,
                    sweepDeg,
                    true,
                    mPaint);
            // The modulo keeps the start angle within 0 to 360; for example, 270 + 180 = 450
            // becomes 90.
            currentDeg = (currentDeg + sweepDeg) % 360;
        }
        canvas.restore();
    }

    // 画阴影
    private void drawShade(Canvas canvas, float centerX, float centerY, float shadeRadius) {
        canvas.save();
        // The one shared Paint is recoloured before every layer, so each draw method sets its own
        // color first.
        mPaint.setColor(getResources().getColor(R.color.ele_exp_wq_shade_color));
        canvas.drawCircle(centerX, centerY, shadeRadius, mPaint);
        canvas.restore();
    }

    // 挖空洞
    private void drawHole(Canvas canvas, float centerX, float centerY, float holeRadius) {
        canvas.save();
        mPaint.setColor(getResources().getColor(R.color.color7));
        canvas.drawCircle(centerX, centerY, holeRadius, mPaint);
        canvas.restore();
    }
}
