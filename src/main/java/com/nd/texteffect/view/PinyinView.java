/*
 * Shows the effect text, with emotions decoded, in one TextView and its pinyin spelling in a
 * CursorTextView, and ends the effect with a ten-second timer. setEffectText strips line breaks.
 * setSourcePinyin then sizes both views by text length, rewraps the text every 15 items and fills
 * both views. startAnimator starts the timer and shows the cursor; setEndState, reached from the
 * timer's finish or called directly, hides the cursor and cancels the timer.
 */
package com.nd.texteffect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.texteffect.R;
import com.nd.texteffect.base.BaseGroupView;
import com.nd.texteffect.base.EffectViewInterface;
import com.nd.texteffect.bean.EffectType;
import com.nd.texteffect.utils.EffectPinyinEngine;
import com.nd.texteffect.utils.EmotionUtils;
import com.nd.texteffect.view.widget.CursorTextView;

import java.util.ArrayList;

/**
 * 拼音效果视图
 * 
 */
public class PinyinView extends BaseGroupView implements EffectViewInterface {

	/**
	 * Items per row when setSourcePinyin wraps text longer than this.
	 */
	private final int MAX_LINE_TEXT_LENGTH = 15;

	private TextView mTvSource;

	private CursorTextView mTvPinyin;

	private CountDownTimer mCountDownTimer;

	public PinyinView(Context context) {
		super(context);
	}

	public PinyinView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PinyinView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void init() {
		View root = inflate(getContext(), R.layout.texteffect_layout_pinyinview, this);
		mTvSource = (TextView) root.findViewById(R.id.tv_pinyinview_source);
		mTvPinyin = (CursorTextView) root.findViewById(R.id.tv_pinyinview_pinyin);
		// Ten seconds with one-second ticks. Only the finish acts: it moves the view to its end
		// state and reports completion.
		mCountDownTimer = new CountDownTimer(10 * 1000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
			}

			@Override
			public void onFinish() {
				setEndState();
				setAnimatorEnd();
			}
		};
	}

	@Override
	public void startAnimator() {
		super.startAnimator();
		mCountDownTimer.start();
		mTvPinyin.showCursor();
	}

	@Override
	public void setEndState() {
		super.setEndState();
		mTvPinyin.dismissCursor();
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
	}

	/** 动态规划文字大小 */
	private void caculteTextSize() {
		// Length counts the chars of the stored text. Three or fewer give 32 dp source and 22 dp
		// pinyin, up to 15 give 19.2 dp and 13.2 dp, and longer text keeps 16 dp and 11 dp.
		int size = mEffectText.length();
		float radio = 1.0f;
		if (size <= 3) {
			radio = 2.0f;
		} else if (size <= 15) {
			radio = 1.2f;
		} else {
			radio = 1.0f;
		}

		mTvSource.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * radio);
		mTvPinyin.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11 * radio);
		// Caps the pinyin view at five lines of the new size.
		mTvPinyin.setMaxHeight(mTvPinyin.getLineHeight() * 5);
	}

	private void setSourcePinyin() {
		// Sizes must be set first, because the emotion decoding below uses the source view's text
		// size.
		caculteTextSize();

		// 处理换行
		StringBuilder sb = new StringBuilder();
		ArrayList<CharSequence> arrayList = EmotionUtils.CharToArrayList(EmotionManager.getInstance().decode(mEffectText,
				(int) mTvSource.getTextSize(), (int) mTvSource.getTextSize()));
		if (arrayList != null && arrayList.size() > MAX_LINE_TEXT_LENGTH) {
			for (int i = 0; i < arrayList.size(); i++) {
				sb.append(arrayList.get(i));
				// A newline follows items 15, 30 and so on, unless they end the text.
				if (i > 0 && (i + 1) % MAX_LINE_TEXT_LENGTH == 0 && i < arrayList.size() - 1) {
					sb.append("\n");
				}
			}
			mEffectText = sb.toString();
		}
		// 表情处理
		CharSequence emotionSpan = EmotionManager.getInstance().decode(mEffectText, (int) mTvSource.getTextSize(),
				(int) mTvSource.getTextSize());
		mTvSource.setText(emotionSpan);

		// The spelling is built from the wrapped text with a space as the separator argument, then
		// decoded at the pinyin view's size.
		String spelling = EffectPinyinEngine.toPinyin(mEffectText, " ");
		CharSequence pinyinEmotionSpan = EmotionManager.getInstance().decode(spelling, (int) mTvPinyin.getTextSize(),
				(int) mTvPinyin.getTextSize());
		mTvPinyin.setSource(pinyinEmotionSpan);
	}

	@Override
	public EffectType getEffectType() {
		return EffectType.PINYIN;
	}

	@Override
	public void setEffectText(String effectText) {
		if (TextUtils.isEmpty(effectText) || TextUtils.isEmpty(effectText.trim())) {
			effectText = getContext().getString(R.string.texteffect_pinyin);
		}
		// Line breaks are stripped because setSourcePinyin inserts its own. The comparison strips
		// them from the stored text too, since that copy may hold inserted breaks.
		effectText = effectText.replaceAll("\n", "");
		if (mEffectText != null && effectText.equals(mEffectText.toString().replaceAll("\n", ""))) {
			return;
		}
		// Stops a running timer so that it cannot end the effect after the text has changed.
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
		super.setEffectText(effectText);
		setSourcePinyin();
		requestLayout();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

}
