/*
 * Draws a horizontal bar along the top edge. First it paints a full-width background line, then
 * one colored segment for each stored UploadDataParam. Each segment's start and end come from
 * getPs and getPe, scaled by the view width over duration. setProgressData swaps the list and
 * duration and requests a redraw; onDraw reads both on each pass.
 */
package com.nd.hy.android.lesson.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.data.model.UploadDataParam;

import java.util.List;

/**
 *
 * 功能描述: 分段进度条
 * <p>
 *     底部绘制背景线，
 *     进度在播放记忆点区段处绘制
 * </p>
 */
public class SegmentedProgressBar extends View {

    // 下方背景线的颜色
    private int pBottomcolor;
    // 上方记忆点的颜色
    private int pUpcolor;
    // 线条宽度
    private int pWidth;

    /**
     * The list is stored by reference, not copied, so changes made to it later show up on the next
     * draw.
     */
    private List<UploadDataParam> progressData;

    // 总时长
    private long duration;
    public SegmentedProgressBar(Context context) {
        this(context,null);
    }

    public SegmentedProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentedProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs,defStyleAttr,0);
    }

    public SegmentedProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context,attrs,defStyleAttr,defStyleRes);
    }
    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
        TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.SegmentedProgressBar,defStyleAttr,defStyleRes);
        // All three attributes default to 0: a transparent color, and a stroke width of 0, which
        // Paint draws as a one-pixel hairline.
        pWidth = array.getDimensionPixelSize(R.styleable.SegmentedProgressBar_pWidth, 0);
        pBottomcolor = array.getColor(R.styleable.SegmentedProgressBar_pBottomColor, 0);
        pUpcolor = array.getColor(R.styleable.SegmentedProgressBar_pUpColor, 0);

        array.recycle();
    }

    /**
     * 数据不要在子线程进行修改，避免数据出现错乱
     * @param datas 记忆点区段
     * @param dur 总时长
     */
    public void setProgressData(List<UploadDataParam> datas,long dur){
        this.progressData = datas;
        this.duration = dur;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint bottomPaint = new Paint();
        bottomPaint.setColor(pBottomcolor);
        bottomPaint.setStrokeWidth(pWidth);
        // The background line is drawn even when there is no data.
        canvas.drawLine(0,0,getMeasuredWidth(),0,bottomPaint);

        // A duration of zero or less returns before drawing segments, which also keeps it out of
        // the division below.
        if(progressData == null||duration <= 0 ){
            return;
        }
        Paint paint = new Paint();
        paint.setColor(pUpcolor);
        paint.setStrokeWidth(pWidth);
        for(UploadDataParam param : progressData){
            // Positions scale linearly with the width: with duration 200 and width 400, a segment
            // from 50 to 100 is drawn from x = 100 to x = 200.
            canvas.drawLine(param.getPs()*getMeasuredWidth()/duration,0,param.getPe()*getMeasuredWidth()/duration,0,paint);
        }
    }
}
