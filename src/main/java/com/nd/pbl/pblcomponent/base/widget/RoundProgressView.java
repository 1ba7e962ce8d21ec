package com.nd.pbl.pblcomponent.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度: 底环用 roundColor, 从顶部顺时针画出 progress (0-100) 的一段 roundProgressColor
 */
public class RoundProgressView extends View {

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mOval = new RectF();
	private int roundColor = Color.LTGRAY;
	private int roundProgressColor = Color.WHITE;
	private int progress;

	public RoundProgressView(Context context) {
		this(context, null);
	}

	public RoundProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setStyle(Paint.Style.STROKE);
	}

	public void setRoundColor(int roundColor) {
		this.roundColor = roundColor;
		invalidate();
	}

	public void setRoundProgressColor(int roundProgressColor) {
		this.roundProgressColor = roundProgressColor;
		invalidate();
	}

	/**
	 * @param progress 0-100, 超出的按边界处理
	 */
	public void setProgress(int progress) {
		this.progress = Math.max(0, Math.min(100, progress));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float strokeWidth = Math.max(2, Math.min(getWidth(), getHeight()) / 16f);
		float half = strokeWidth / 2;
		mPaint.setStrokeWidth(strokeWidth);
		mOval.set(half, half, getWidth() - half, getHeight() - half);
		mPaint.setColor(roundColor);
		canvas.drawArc(mOval, 0, 360, false, mPaint);
		mPaint.setColor(roundProgressColor);
		canvas.drawArc(mOval, -90, 360 * progress / 100f, false, mPaint);
	}
}
