/*
 * Draws a thin circular ring with a glowing dot bitmap that sits on the ring at a position given
 * as a percentage of a full turn. setProgress rebuilds a sweep-gradient shader so the arc up to
 * the progress point goes from dim to full white, then asks for a redraw. onSizeChanged rebuilds
 * the shader so its center follows the new width. onDraw rotates the canvas so 0 starts at the top
 * and moves clockwise. The dot bitmap is decoded in the constructor, recycled on detach and
 * decoded again on reattach.
 */
package com.nd.pbl.pblcomponent.task.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.nd.pbl.pblcomponent.R;
import com.nd.sdp.star.starmodule.util.DisplayUtil;

public class TaskProgressRoundView extends View {
	private Paint mPaint = null;
	private Shader mGradient = null;	// 颜色渐变设置
	private int lineWidth;				// 线条的宽度
	private Bitmap bitmap;				// 动态点
	/**
	 * Starts at -1 so that the first setProgress with any other value passes the change check;
	 * with no progress set, the dot is drawn just before the top.
	 */
	private float progress = -1;		// 动态点的位置


	public TaskProgressRoundView(Context context) {
		this(context, null);
	}

	public TaskProgressRoundView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TaskProgressRoundView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		// The stroke is 1dp wide, and onDraw uses the same width to inset the radius when there is
		// no dot.
		lineWidth = DisplayUtil.dip2px(context, 1);
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.starapp_life_mine_task_icon_luminous_point);
		mPaint = new Paint();
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(lineWidth);
		mPaint.setAntiAlias(true);

	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.starapp_life_mine_task_icon_luminous_point);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// 回收
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// width/2 is used as the center for both axes.
		int center = getWidth() / 2;

		// 动点的大小减去背景线条的宽度
		int src = center - (bitmap != null && bitmap.getHeight() > lineWidth ? bitmap.getHeight() / 2 : (lineWidth / 2));
		mPaint.setShader(mGradient);
		// The shader's 0 and the cos/sin angle 0 both point right, so rotating -90 moves the start
		// to 12 o'clock.
		canvas.rotate(-90, center, center);
		// 绘制背景圆环
		canvas.drawCircle(center, center, src, mPaint);
		if (bitmap != null && bitmap.getHeight() > 0) {
			// progress/50*PI equals progress/100 of a full turn; e.g. 25 gives PI/2, which is 3
			// o'clock after the rotation.
			double arc = progress / 50 * Math.PI;		// 计算弧度
			// Half the bitmap size is subtracted so the bitmap is centered on the point rather
			// than hanging from its top-left corner.
			int x = (int) (center - bitmap.getWidth() / 2d + src * Math.cos(arc));
			int y = (int) (center - bitmap.getHeight() / 2d + src * Math.sin(arc));
			// 绘制光点
			canvas.drawBitmap(bitmap, x, y, null);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		createGradient(w, progress);
	}

	/**
	 * 设置进度
	 * 
	 * @param progress
	 *            默认进度 大于 0， 小于 100
	 */
	public void setProgress(float progress) {
		if (this.progress != progress) {
			// Before layout getWidth() is 0, so the center is wrong here, but onSizeChanged
			// rebuilds the shader later from the stored field.
			createGradient(getWidth(), progress);
			this.progress = progress;
			TaskProgressRoundView.super.invalidate();
		}
	}

	private void createGradient(int width, float progress) {
		int center = width / 2;
		// Zero or less gives a uniform dim ring, and 99.99 or more fades from dim to bright over
		// the whole turn.
		if (progress <= 0) {
			mGradient = new SweepGradient(center, center,
					getResources().getColor(R.color.starapp_common_white_30), 
					getResources().getColor(R.color.starapp_common_white_30));
		} else if (progress >= 99.99f) {
			mGradient = new SweepGradient(center, center,
					getResources().getColor(R.color.starapp_common_white_30), 
					getResources().getColor(R.color.starapp_common_white_100));
		} else {
			// The two close stops make a hard edge; e.g. 40 gives 0, 0.4, 0.401, 1: dim to bright
			// over the first 40%, then dim for the rest.
			float[] positions = new float[] { 0f, progress / 100.0f, progress / 100.0f + 0.001f, 1f };
			int[] colors = new int[] { 
					getResources().getColor(R.color.starapp_common_white_30), 
					getResources().getColor(R.color.starapp_common_white_100), 
					getResources().getColor(R.color.starapp_common_white_30), 
					getResources().getColor(R.color.starapp_common_white_30) };
			mGradient = new SweepGradient(center, center, colors, positions);
		}
	}

}
