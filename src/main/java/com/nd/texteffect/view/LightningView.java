package com.nd.texteffect.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.texteffect.R;
import com.nd.texteffect.base.BaseView;
import com.nd.texteffect.base.MessageHandler;
import com.nd.texteffect.base.WeakHandler;
import com.nd.texteffect.bean.EffectType;

import java.util.ArrayList;
import java.util.List;

/**
 * Flashes the screen black and white with a bolt drawn down to the text. It then shows the text
 * split along a slanted cut, with chips falling out of the crack.
 */
public class LightningView extends BaseView implements
		MessageHandler {
	private WeakHandler mHandler;

	private TextView mTextView;
	private Path path;
	private Path path2;

	private int mBackgroundColor;

	private LightningChip[] mChips;

	private int mLightningCount;

	/**
	 * End offset of each chip in pixels, as {left, down} from its start. Row i belongs to
	 * mChips[i], so the table needs one row per chip (8).
	 */
	private static final float[][] chipOffsets = {
			{ (float) 1.3, (float) 2.0 }, // 0
			{ 2.0f, 11.0f }, // 1
			{ 7.7f, 6.0f },// 2
			{ 3.7f, 17.6f },// 3
			{ 11.7f, 12.6f },// 4
			{ 7.9f, 25.3f },// 5
			{ 18.3f, 18.6f },// 6
			{ 17.3f, 26.3f }// 7
	};

	// 闪电
	private Path mLightningPath;
	private boolean isLightning;

	// 碎片掉落
	private boolean isDropingChips;

	// 切割
	private boolean isClip;

	public LightningView(Context context) {
		this(context, null);
	}

	public LightningView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@SuppressLint("NewApi")
	public LightningView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView() {
		mTextView = new TextView(getContext());
		mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		mTextView.setTextColor(Color.WHITE);
		mTextView.setGravity(Gravity.CENTER);

		mLightningPath = new Path();
		// One drawable per chip, in the same order as the chipOffsets rows. Some images repeat.
		int[] drawbles = { R.drawable.flashchat_texteffect_icon_lighting_4,
				R.drawable.flashchat_texteffect_icon_lighting_2,
				R.drawable.flashchat_texteffect_icon_lighting_5,
				R.drawable.flashchat_texteffect_icon_lighting_3,
				R.drawable.flashchat_texteffect_icon_lighting_1,
				R.drawable.flashchat_texteffect_icon_lighting_6,
				R.drawable.flashchat_texteffect_icon_lighting_3,
				R.drawable.flashchat_texteffect_icon_lighting_1, };
		mChips = new LightningChip[8];
		for (int i = 0; i < mChips.length; i++) {
			mChips[i] = new LightningChip(getResources().getDrawable(
					drawbles[i]));
		}
	}

	/**
	 * The bolt starts on the top edge a quarter text width right of centre and ends at the view
	 * centre. Each point is x = centre + xs[i] * (text width / 4), y = height * ys[i]. For width
	 * 1080, text width 400 and height 1920, the first point is (540 + 0.926 * 100, 0.095 * 1920) =
	 * (632.6, 182.4). The loop walks ys, so xs and ys must stay the same length.
	 */
	private void setLightningPath() {
		mLightningPath.reset();
		mLightningPath.moveTo(getMeasuredWidth() / 2 + mTextView.getMeasuredWidth() / 4, 0);

		List<Float> ys = new ArrayList<Float>();
		ys.add(0.095f);
		ys.add(0.1074f);
		ys.add(0.1250f);
		ys.add(0.1390f);
		ys.add(0.160f);
		ys.add(0.186f);
		ys.add(0.213f);
		ys.add(0.217f);
		ys.add(0.240f);
		ys.add(0.252f);
		ys.add(0.299f);
		ys.add(0.329f);
		ys.add(0.373f);
		ys.add(0.401f);
		ys.add(0.423f);
		ys.add(0.444f);
		ys.add(0.461f);
		ys.add(0.469f);
		ys.add(0.470f);
		ys.add(0.480f);
		ys.add(0.503f);

		List<Float> xs = new ArrayList<Float>();
		xs.add(0.926f);
		xs.add(0.893f);
		xs.add(0.876f);
		xs.add(0.856f);
		xs.add(0.850f);
		xs.add(0.838f);
		xs.add(0.800f);
		xs.add(0.777f);
		xs.add(0.720f);
		xs.add(0.6455f);
		xs.add(0.585f);
		xs.add(0.5145f);
		xs.add(0.461f);
		xs.add(0.410f);
		xs.add(0.333f);
		xs.add(0.310f);
		xs.add(0.289f);
		xs.add(0.2111f);
		xs.add(0.190f);
		xs.add(0.101f);
		xs.add(0.09f);
		for (int i = 0; i < ys.size(); i++) {
			float x = (getMeasuredWidth() >> 1)
					+ (float) xs.get(i) * (mTextView.getMeasuredWidth() >> 2);
			float y = (float) getMeasuredHeight() * (float) ys.get(i);
			mLightningPath.lineTo(x, y);
		}
		mLightningPath.lineTo(getMeasuredWidth() / 2,
				getMeasuredHeight()/2);
	}

	@Override
	public void setEffectText(String text) {
		if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
			text = getContext().getString(R.string.texteffect_lightning);
		}
		if (text.equals(mEffectText)) {
			return;
		}
		super.setEffectText(text);
		CharSequence charSequence = EmotionManager.getInstance().decode(text, (int)mTextView.getTextSize(), (int)mTextView.getTextSize());
		this.mTextView.setText(charSequence);
		this.requestLayout();
	}
	
	@Override
	public EffectType getEffectType() {
		return EffectType.LIGHTNING;
	}

	@Override
	public void setEndState() {
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
		isLightning = false;
		isDropingChips = false;
		mBackgroundColor = Color.TRANSPARENT;
		mLightningCount = 0;
		isClip = true;
		mTextView.setTextColor(Color.WHITE);

		invalidate();
	}

	@Override
	public void startAnimator() {
		super.startAnimator();

		if (mHandler == null) {
			mHandler = new WeakHandler(this);
		}
		mHandler.removeCallbacksAndMessages(null);

		// The text stays whole during the flashes. The split only turns on when the drop starts.
		isClip = false;
		isDropingChips = false;
		mBackgroundColor = Color.TRANSPARENT;
		mLightningCount = 0;
		mHandler.sendEmptyMessage(0);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		StaticLayout layout = new StaticLayout(mTextView.getText(),
				mTextView.getPaint(), getMeasuredWidth() * 2 / 3,
				Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
		if (mTextView.getLayoutParams() == null) {
			mTextView
					.setLayoutParams(new ViewGroup.MarginLayoutParams(layout
							.getWidth(), layout.getHeight()));
		}
		mTextView.measure(MeasureSpec.makeMeasureSpec(layout.getWidth(),
				MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(
				layout.getHeight(), MeasureSpec.EXACTLY));
		int l = (getMeasuredWidth() - mTextView.getMeasuredWidth()) >> 1;
		int t = (getMeasuredHeight() - mTextView.getMeasuredHeight()) >> 1;
		int r = l + mTextView.getMeasuredWidth();
		int b = t + mTextView.getMeasuredHeight();
		mTextView.layout(l, t, r, b);
		// The bolt, cut and chip positions all depend on the text's measured size, so they are
		// rebuilt after it is laid out.
		setLightningPath();

		// 切割
		path = new Path();
		// Both pieces are in text-view coordinates. The cut runs from 20 px right of the middle at
		// the top to the middle at the bottom. path is the left piece, path2 the right.
		path.moveTo(0, 0);
		path.lineTo((mTextView.getMeasuredWidth() >> 1) + 20, 0);
		path.lineTo(mTextView.getMeasuredWidth() >> 1, mTextView
				.getMeasuredHeight());
		path.lineTo(0, mTextView.getMeasuredHeight());
		path.lineTo(0, 0);

		path2 = new Path();
		path2.moveTo((mTextView.getMeasuredWidth() >> 1) + 20, 0);
		path2.lineTo(mTextView.getMeasuredWidth() >> 1, mTextView
				.getMeasuredHeight());
		path2
				.lineTo(mTextView.getMeasuredWidth(), mTextView
						.getMeasuredHeight());
		path2.lineTo(mTextView.getMeasuredWidth(), 0);
		path2.lineTo((mTextView.getMeasuredWidth() >> 1) + 20, 0);
		
		// Chips start left of the text centre by their own width, at the text bottom.
		float centerX = mTextView.getLeft() + (mTextView.getMeasuredWidth() >> 1);
		for (int i = 0; i < mChips.length; i++) {
			// COMPLEX_UNIT_PX returns the width unchanged.
			float width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
					mChips[i].chip.getBounds().width(), getResources().getDisplayMetrics());
			mChips[i].startX = centerX - width;
			mChips[i].startY = mTextView.getTop() + mTextView.getMeasuredHeight();

			mChips[i].endX = mChips[i].startX - chipOffsets[i][0];
			mChips[i].endY = mChips[i].startY + chipOffsets[i][1];
			// Speed is a tenth of the distance, so a drop takes about ten 30 ms steps.
			mChips[i].setSpeed();
		}
		
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Color.TRANSPARENT is 0, so the transparent state draws no background.
		if (mBackgroundColor != 0) {
			canvas.drawColor(mBackgroundColor);
		}
		if (isClip) {
			canvas.save();
			canvas.translate(mTextView.getLeft(), mTextView.getTop());
			canvas.clipPath(path);
			mTextView.draw(canvas);
			canvas.restore();
			canvas.save();
			canvas.translate(mTextView.getLeft(), mTextView.getTop());
			// The right piece tilts 20 degrees about the bottom of the cut, which opens the crack
			// at the top.
			canvas.rotate(20f, mTextView.getMeasuredWidth() >> 1,
					(float) mTextView.getMeasuredHeight());
			canvas.clipPath(path2);
			mTextView.draw(canvas);
			canvas.restore();
		} else {
			canvas.save();
			canvas.translate(mTextView.getLeft(), mTextView.getTop());
			mTextView.draw(canvas);
			canvas.restore();
		}

		// draw mLightningPath
		if (isLightning) {
			drawLightning(canvas);
		}

		// draw chips
		if (isDropingChips) {
			for (int i = 0; i < mChips.length; i++) {
				canvas.save();
				canvas.translate(mChips[i].x, mChips[i].y);

				mChips[i].chip.draw(canvas);

				canvas.restore();
			}
		} else if (isClip) {
			for (int i = 0; i < mChips.length; i++) {
				canvas.save();
				canvas.translate(mChips[i].endX, mChips[i].endY);

				mChips[i].chip.draw(canvas);

				canvas.restore();
			}
		}

	}

	private void drawLightning(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 2f, getResources()
						.getDisplayMetrics()));

		paint.setShadowLayer(10, 0, 0, Color.WHITE);

		canvas.drawPath(mLightningPath, paint);
	}

	@Override
	public void handlerMessager(Message msg) {
		// Flash phase: each step draws the text in the previous background colour, then toggles
		// the background. From transparent the first step gives black, which turns the bolt on for
		// the rest of the phase. After six steps 70 ms apart, the chips are reset and the drop
		// begins.
		if (msg.what == 0) {
			mTextView.setTextColor(mBackgroundColor);
			mBackgroundColor = changeBackgroundColor(mBackgroundColor);
			if (mBackgroundColor == Color.BLACK) {
				isLightning = true;
			}
			invalidate();
			mLightningCount++;
			if (mLightningCount == 6) {
				mTextView.setTextColor(Color.WHITE);
				for (int i = 0; i < mChips.length; i++) {
					mChips[i].setStart();
				}

				mHandler.sendEmptyMessageDelayed(1, 30);
			} else {
				mHandler.sendEmptyMessageDelayed(0, 70);
			}
		} else if (msg.what == 1) {
			mBackgroundColor = Color.TRANSPARENT;
			isDropingChips = true;
			isLightning = false;
			isClip = true;

			int donePos = 0;
			for (int i = 0; i < mChips.length; i++) {
				if (mChips[i].doDroping()) {
					donePos++;
				}
			}
			invalidate();
			if (donePos == mChips.length) {
				mHandler.sendEmptyMessageDelayed(2, 30);
			} else {
				mHandler.sendEmptyMessageDelayed(1, 30);
			}
		} else if (msg.what == 2) {
			// Leaves the same drawing state as setEndState, then reports the end.
			isDropingChips = false;
			isClip = true;
			isLightning = false;
			mBackgroundColor = Color.TRANSPARENT;
			mLightningCount = 0;
			mTextView.setTextColor(Color.WHITE);
			invalidate();
			setAnimatorEnd();
		}
	}

	private class LightningChip {
		float startX;
		float startY;
		float x;
		float y;
		float speedX;
		float speedY;
		float endX;
		float endY;
		public Drawable chip;

		public LightningChip(Drawable drawable) {
			this.chip = drawable;
			chip.setBounds(0, 0, chip.getMinimumWidth(), chip
					.getMinimumHeight());
		}

		public void setStart() {
			x = startX;
			y = startY;
		}

		public void setSpeed() {
			speedX = (startX - endX) * .1f;
			speedY = (endY - startY) * .1f;
		}

		/**
		 * Done only when both axes have reached the end. The chip is then snapped there, so
		 * overshoot from the float steps doesn't show.
		 */
		public boolean doDroping() {
			boolean isDropDone = false;

			x = x - speedX;
			y = y + speedY;

			if (x <= endX && y >= endY) {
				isDropDone = true;
				x = endX;
				y = endY;
			}

			return isDropDone;
		}
	}

	/**
	 * Anything that is not black, including transparent, becomes black.
	 */
	private int changeBackgroundColor(int currentColor) {
		int newColor;
		if (currentColor == Color.BLACK) {
			newColor = Color.WHITE;
		} else {
			newColor = Color.BLACK;
		}
		return newColor;
	}

}
