/*
 * Draws the effect text as a stack of copies, one per band, with each band a little larger than
 * the one below it, filling the view from the bottom up. It animates the stack by revealing the
 * bands one at a time. setEffectText wraps the text into rows and resets the geometry. The next
 * onLayout works out how many bands fit, their paints and their top offsets, and onDraw lays out
 * each band's text when first needed and draws it centred. A WeakHandler tick loop in
 * handlerMessager advances counters that onDraw reads to decide how many bands to show; after four
 * rounds the view goes back to drawing every band.
 */
package com.nd.texteffect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Message;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.texteffect.R;
import com.nd.texteffect.base.BaseView;
import com.nd.texteffect.base.MessageHandler;
import com.nd.texteffect.base.WeakHandler;
import com.nd.texteffect.bean.EffectType;
import com.nd.texteffect.utils.EmotionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 平行视觉效果<br/>
 * 
 */
public class ParallelView extends BaseView implements MessageHandler {

	private static final int MSG_ANIMATION_PALYING = 1;

	private static final int MSG_ANIMATION_END = 2;

	/**
	 * Number of decoded items per row when setEffectText wraps text that has more than this many
	 * items.
	 */
	private static final int MAX_LINE_LENGTH = 15;

	/**
	 * Value of both playing counters that means no animation is running, so onDraw draws every
	 * band.
	 */
	private static final int PLAYING_LINE_STOP = -1;

	/**
	 * Text size in pixels of band 0; band i adds i dp on top of it.
	 */
	private final int MIN_TEXT_SIZE = getResources().getDimensionPixelSize(R.dimen.fontsize7);

	/**
	 * Fixed gap in pixels added below the text of every band.
	 */
	private final int MIN_LINE_SPACING = MIN_TEXT_SIZE + 5;

	private int mTotalWidth;

	/** 线的条数 */
	private int mLineCount = 0;

	/**
	 * Rows in the wrapped effect text: 0 until setEffectText sets it to 1 plus one per line break.
	 * It multiplies every band's height.
	 */
	private int mTextViewLine = 0;

	/**
	 * Ticks since the animation started, counted up from -1; it decides the round boundaries and
	 * when to stop.
	 */
	private int mTotalPlayingLine = PLAYING_LINE_STOP;

	/**
	 * Advances together with mTotalPlayingLine; onDraw takes it modulo mLineCount to choose the
	 * highest band to show.
	 */
	private int mCurrentPlayingLine = PLAYING_LINE_STOP;

	/**
	 * Top offset of each band in pixels from the view top; negative when the band does not fit.
	 */
	private List<Float> mLinePositions;

	private List<TextPaint> mTextPaints;

	/**
	 * Built by onDraw in index order from the text at each band's size, and cleared whenever the
	 * geometry is reset.
	 */
	private List<StaticLayout> mTextLayouts;

	private WeakHandler mHandler;
	// 是否局部画布显示背景图
	private boolean mDrawBackground = false;

	/**
	 * Delay in milliseconds between ticks, set in onLayout from the band count so that denser
	 * stacks animate faster.
	 */
	private long mMsgInterval = 100;

	public ParallelView(Context context) {
		this(context, null);
	}

	public ParallelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ParallelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		mTextPaints = new ArrayList<TextPaint>();
		mLinePositions = new ArrayList<Float>();
		mTextLayouts = new ArrayList<StaticLayout>();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Geometry is built only while mLineCount is 0. setEffectText resets it and calls
		// requestLayout, so a text change rebuilds it; a changed layout resets it as well.
		if (changed) {
			mTextLayouts.clear();
			mLinePositions.clear();
			mTextPaints.clear();
			mLineCount = 0;
		}
		if (mLineCount == 0) {
			int totalHeight = getMeasuredHeight();
			mTotalWidth = getMeasuredWidth();

			float dm = getResources().getDisplayMetrics().density;
			// 由控件高度求出可容纳的线条数
			int L = mTextViewLine * MIN_TEXT_SIZE + MIN_LINE_SPACING;
			int h = totalHeight;
			// Treats band i as about L + i·k·mTextViewLine pixels tall, and takes x as roughly the
			// positive root of the quadratic that makes the summed heights reach h. With
			// MIN_TEXT_SIZE 20 (L 45), density 2 (k 2.5), one row and h 500: r = 18.5 and x =
			// sqrt(400 + 342.25) - 18.5 ≈ 8.74, so mLineCount is 9 and the interval is 50 ms.
			double k = dm + 0.5, r = L / (k * mTextViewLine) + 0.5;
			double x = Math.sqrt((2 * h) / (k * mTextViewLine) + Math.pow(r, 2)) - r;

			// Truncating and then adding one can admit a band that does not fully fit; onDraw
			// skips any band whose top offset is negative.
			mLineCount = (int) x + 1;
			// 通过控制间隔，时间 影响线条密度
			if (mLineCount > 8) {
				mMsgInterval = 50;
			} else if (mLineCount > 4) {
				mMsgInterval = 80;
			} else {
				mMsgInterval = 100;
			}

			// 用于计算每条线的实时高度
			float extraHeight = 0;
			for (int i = 0; i < mLineCount; i++) {
				// Each band gets its own paint of size MIN_TEXT_SIZE plus i dp, rounded; at
				// density 2, band 3 is MIN_TEXT_SIZE + 6 px.
				TextPaint paint = new TextPaint();
				paint.setColor(Color.WHITE);
				paint.setAntiAlias(true);
				// 配置文字参数，以达到在过程中高度变化
				paint.setTextSize(MIN_TEXT_SIZE + dip2px(getContext(), i));

				mTextPaints.add(paint);

				// Running total of band heights from the bottom: rows times text size, plus the
				// fixed gap.
				extraHeight += mTextViewLine * paint.getTextSize() + MIN_LINE_SPACING;
				mLinePositions.add(extraHeight);
			}
			for (int i = 0; i < mLineCount; i++) {
				// Turns each cumulative height into a top offset, so band 0 sits at the bottom and
				// the larger bands stack above it.
				mLinePositions.set(i, totalHeight - mLinePositions.get(i));
			}
		}
	}

	private int dip2px(Context context, float dip) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dip * scale + 0.5f);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 画背景
		if (mDrawBackground) {
			// A blank frame marks the start of each round: handlerMessager sets the flag every
			// mLineCount ticks, and this draw clears it without drawing any band.
			mDrawBackground = false;
			return;
		}
		if (PLAYING_LINE_STOP == mTotalPlayingLine) { // 画所有
			for (int i = 0; i < mLineCount; i++) {
				canvas.save();

				// Because i rises from 0, add(i, …) always appends the new layout at the end.
				if (mTextLayouts.size() < i + 1) {
					int size = (int) mTextPaints.get(i).getTextSize();
					CharSequence str = EmotionManager.getInstance().decode(mEffectText, size, size);

					// The (int) cast truncates the desired width, so one pixel is added back to
					// keep the single line from wrapping.
					int length = (int) Layout.getDesiredWidth(str, 0, str.length(), mTextPaints.get(i)) + 1;
					StaticLayout textLayout = new StaticLayout(str, mTextPaints.get(i), length, Layout.Alignment.ALIGN_CENTER,
							1.0F, 0.0F, false);
					mTextLayouts.add(i, textLayout);
				}
				StaticLayout textLayout = mTextLayouts.get(i);
				if (mLinePositions.get(i) >= 0) {
					canvas.translate((mTotalWidth - textLayout.getWidth()) / 2, mLinePositions.get(i));
					textLayout.draw(canvas);
				} else {
					invalidate();
				}

				canvas.restore();
			}
		} else {
			// Draws band 0 up to the current tick modulo the band count, so each round grows the
			// stack upward. With 3 bands, ticks 0, 1 and 2 show one, two and three bands.
			int lineCount = mLineCount == 0 ? 0 : mCurrentPlayingLine % mLineCount;

			for (int i = 0; i <= lineCount; i++) {
				canvas.save();

				if (mTextLayouts.size() < i + 1) {
					int size = (int) mTextPaints.get(i).getTextSize();
					CharSequence str = EmotionManager.getInstance().decode(mEffectText, size, size);

					int length = (int) Layout.getDesiredWidth(str, 0, str.length(), mTextPaints.get(i)) + 1;
					StaticLayout textLayout = new StaticLayout(str, mTextPaints.get(i), length, Layout.Alignment.ALIGN_CENTER,
							1.0F, 0.0F, false);
					mTextLayouts.add(i, textLayout);
				}
				StaticLayout textLayout = mTextLayouts.get(i);
				if (mLinePositions.get(i) >= 0) {
					canvas.translate((mTotalWidth - textLayout.getWidth()) / 2, mLinePositions.get(i));
					textLayout.draw(canvas);
				} else {
					invalidate();
				}

				canvas.restore();
			}
		}
	}

	@Override
	public void handlerMessager(Message msg) {
		if (MSG_ANIMATION_PALYING == msg.what) {
			// The first tick turns -1 into 0, which also triggers the blank frame.
			mTotalPlayingLine++;
			if (mLineCount != 0 && mTotalPlayingLine % mLineCount == 0) {
				mDrawBackground = true;
			}
			mCurrentPlayingLine++;
			invalidate();
			// Runs four rounds. With 3 bands the counter reaches 12 on the thirteenth tick, which
			// schedules the end message instead.
			if (mTotalPlayingLine < mLineCount * 4) { // 正常
				mHandler.sendEmptyMessageDelayed(MSG_ANIMATION_PALYING, mMsgInterval);
			} else { // 结束
				mHandler.sendEmptyMessageDelayed(MSG_ANIMATION_END, mMsgInterval);
			}
		} else if (MSG_ANIMATION_END == msg.what) {
			// 结束
			mTotalPlayingLine = PLAYING_LINE_STOP;
			// With the counter back at the stop value, this redraw shows every band before
			// completion is reported.
			invalidate();
			setAnimatorEnd();
		}
	}

	@Override
	public void setEndState() {
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
			mHandler.remove();
			mHandler = null;
		}
		mTotalPlayingLine = PLAYING_LINE_STOP;
		mCurrentPlayingLine = PLAYING_LINE_STOP;
		mDrawBackground = false;
		invalidate();
	}

	@Override
	public void startAnimator() {
		// Any running loop is cancelled before a new handler replaces it, so two tick loops never
		// run at once.
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
			mHandler.remove();
		}
		mHandler = new WeakHandler(this);
		mTotalPlayingLine = PLAYING_LINE_STOP;
		mCurrentPlayingLine = PLAYING_LINE_STOP;
		mDrawBackground = false;
		mHandler.sendEmptyMessage(MSG_ANIMATION_PALYING);
	}

	@Override
	public EffectType getEffectType() {
		return EffectType.PARALLET;
	}

	@Override
	public String getEffectText() {
		return mEffectText;
	}

	@Override
	public void setEffectText(String effectText) {
		// Blank or whitespace-only input falls back to the default string.
		if (TextUtils.isEmpty(effectText) || TextUtils.isEmpty(effectText.trim())) {
			effectText = getContext().getString(R.string.texteffect_parallet);
		}
		// Unchanged text keeps the current layouts and geometry.
		if (effectText.equals(mEffectText)) {
			return;
		}

		super.setEffectText(effectText);

		// Setting mLineCount to 0 makes the next onLayout rebuild paints and offsets for the new
		// row count.
		mTextLayouts.clear();
		mLinePositions.clear();
		mTextPaints.clear();
		mLineCount = 0;
		mTextViewLine = 1;
		StringBuilder sb = new StringBuilder();
		CharSequence emotionSpan = EmotionManager.getInstance().decode(mEffectText, MIN_TEXT_SIZE, MIN_TEXT_SIZE);
		ArrayList<CharSequence> list = EmotionUtils.CharToArrayList(emotionSpan);

		if (list != null && list.size() > MAX_LINE_LENGTH) {
			int count = 0;
			for (int i = 0; i < list.size(); i++) {
				sb.append(list.get(i));
				// count holds items since the last row break. A newline is inserted after every 15
				// items unless they end the text, and an existing newline restarts the count.
				if (count > 0 && (count + 1) % MAX_LINE_LENGTH == 0 && i < list.size() - 1) {
					sb.append("\n");
					mTextViewLine++;
				} else if ('\n' == list.get(i).charAt(0)) { // 遇到回车也要加一个行数
					mTextViewLine++;
					count = -1;
				}
				count++;
			}

			// The stored text becomes the wrapped string, which onDraw decodes again at each
			// band's size.
			mEffectText = sb.toString();
		} else {
			if (mEffectText.contains("\n")) {//没有超过行数、存在回车也得加行数
				for (int i = 0; i < list.size(); i++) {
					if ('\n' == list.get(i).charAt(0)) {
						mTextViewLine++;
					}
				}
			}
		}

		requestLayout();
	}
}
