/*
 * Draws a horizontal download bar: a stroked rounded outline and, inside it, a filled segment
 * whose width follows currentCount / maxCount. onMeasure sets mWidth and mHeight, and onDraw takes
 * all of its geometry from them, so drawing relies on a measure pass having run first. setMaxCount
 * needs a positive value before setCurrentCount, which clamps to that maximum and requests a
 * redraw.
 */
package com.nd.apf.update.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

public class DownloadProgressBar extends View {
	// 蓝色
	private static final int PROGRESS_BAR_COLOR_BLUE = 0xff;
	/**
	 * Green and blue channels of the one colour used for both outline and fill; red is 0.
	 */
	private static final int PROGRESS_BAR_COLOR_GREEN = 0x90;
	
	private float maxCount;
	private float currentCount;
	private int mWidth;
	private int mHeight;
	
	public DownloadProgressBar(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public DownloadProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DownloadProgressBar(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		final Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		int progresbarBorderWidth = 2;// 空心矩形边框的宽度
		paint.setStrokeWidth(progresbarBorderWidth);// 边框宽度
		paint.setColor(Color.rgb(0, PROGRESS_BAR_COLOR_GREEN,
				PROGRESS_BAR_COLOR_BLUE));
		// Corner radius is half the inset height; with mHeight 15 the int division gives (15 - 2)
		// / 2 = 6.
		float radio = (mHeight - progresbarBorderWidth) / 2;// 圆角的弧度
		RectF oval3 = new RectF(progresbarBorderWidth, progresbarBorderWidth, mWidth
				- progresbarBorderWidth, mHeight - progresbarBorderWidth);// 空心矩形
		paint.setStrokeWidth(2);
		canvas.drawRoundRect(oval3, radio, radio, paint);// 绘制空心圆角矩形
		paint.setStyle(Paint.Style.FILL);
		
		// The fill sits inside the 2 px border plus a 2 dp gap; at density 3 that is 2 + 6 = 8 px.
		int interval = progresbarBorderWidth + dipToPx(2);
		int radio1 = (mHeight - interval) / 2;
		/* path1：表示总进度条圆角矩形区域 */
		RectF r1 = new RectF(interval, interval, mWidth - interval, 
				mHeight - interval);
		Path path1 = new Path();
		path1.addRoundRect(r1, radio1, radio1, Path.Direction.CW);
		
		/* path2：表示已完成进度区域 */
		float left = interval;
		float top = interval;
		// Scales the inset width by the fraction done: with mWidth 300, interval 8 and half done,
		// 292 * 0.5 = 146, and at full progress it meets the track's right edge.
		float right = (float) ((mWidth - interval) * ((double) currentCount / maxCount));
		float bottom = mHeight - interval;
		RectF r2 = new RectF(left, top, right, bottom);
		Path path2 = new Path();
		// Only the right corners are rounded, so the leading edge of the fill ends in a rounded
		// cap.
		float []radiuses = new float[] {
				0,0,       // 左上角x，y
				radio1,radio1,      // 右上x y
				radio1,radio1,      // 右下角x，y
				0,0        // 左下角x，y
		};
		path2.addRoundRect(r2, radiuses, Path.Direction.CW);
		
		/* 两图形取交集  */
		path2.op(path1, Path.Op.INTERSECT);
		canvas.drawPath(path2, paint);
	}
	
	// 把dip转换成Px.符号dip的距离则会得到一个固定的实际距离,不会随分辨率的变化而发生变化
	private int dipToPx(int value) {
		DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
		// Rounds half away from zero: 2 dp at density 2.75 gives 5.5 + 0.5 = 6 px, and -2 dp gives
		// -6 px.
		return (int) ((double) value * dm.density + (value >= 0 ? 1 : -1) * 0.5);
	}

	public void setMaxCount(float max) {
		maxCount = max;
	}
	
	public void setCurrentCount(float current) {
		// Values above the maximum are clamped; invalidate schedules onDraw with the new value.
		this.currentCount = current > maxCount ? maxCount : current;
		invalidate();
	}
	
	public float getMaxCount() {
		return maxCount;
	}

	public float getCurrentCount() {
		return currentCount;
	}
	
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // An unspecified width gives 0, so the bar draws nothing until its parent bounds the
        // width.
        if (widthMode == MeasureSpec.EXACTLY
            || widthMode == MeasureSpec.AT_MOST) {
            // match_parent or wrap_content,we think that  the width will be the width of ParentView
            mWidth = widthSize;
        } else {
            // can't detect the parentSize.the view expect to match_content.
            mWidth = 0;
        }
        // Only an exact height is kept; any other mode makes the bar 15 dp tall.
        if (heightMode == MeasureSpec.AT_MOST
        		|| heightMode == MeasureSpec.UNSPECIFIED) {
        	// Will not be given a specific size to fill within a ViewGroup, use default height
        	mHeight = dipToPx(15);        	
        } else {
        	mHeight = heightSize;
        }
        setMeasuredDimension(mWidth, mHeight);
    }
	
}
