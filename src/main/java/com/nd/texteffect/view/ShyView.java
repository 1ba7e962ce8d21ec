/*
 * Plays an effect in which the centred text rises, sinks and bounces back, after which twelve dot
 * images burst from the centre to points on two ellipses. init inflates the layout, adds the dot
 * images and builds the text animation once. startAnimator hides the dots and starts that
 * animation; its last step launches the dot animators and reports completion when the last one
 * ends. onLayout recomputes the dots' final offsets from the current size and, once setEndState
 * has set mState to 1, places the dots there directly with no animation.
 */
package com.nd.texteffect.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.texteffect.R;
import com.nd.texteffect.base.BaseGroupView;
import com.nd.texteffect.bean.EffectType;

import java.util.ArrayList;
import java.util.List;

/**
 * 害羞滚球特效view
 *
 * 
 */
public class ShyView extends BaseGroupView {

	// 为 1 时表示结束状态，布局时直接把点点放到最终位置
	private int mState;

	/**
	 * Built once in init and reused by every startAnimator call.
	 */
	private Animation mTextAnimator;

	/**
	 * 12 个点圈圈图片
	 */
	private ArrayList<ImageView> imgList;

	/**
	 * 中心的textView
	 */
	private TextView mTextView;

	/*
	 * 12 个点圈圈图片的位置
	 */
	private List<PointF> mImgPoint = new ArrayList<PointF>();

	public ShyView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ShyView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	public ShyView(Context context) {
		super(context, null);
	}

	@Override
	public void init() {
		inflate(getContext(), R.layout.texteffect_layout_shy, this);
		mTextView = (TextView) findViewById(R.id.tv_text);
		addRibbonView();
		mTextAnimator = getTextAnimator(mTextView);
	}

	private void addRibbonView() {
		// 初始化点点的图片
		int[] tips = { R.drawable.flashchat_texteffect_icon_shy_6, R.drawable.flashchat_texteffect_icon_shy_5,
				R.drawable.flashchat_texteffect_icon_shy_8, R.drawable.flashchat_texteffect_icon_shy_4,
				R.drawable.flashchat_texteffect_icon_shy_11, R.drawable.flashchat_texteffect_icon_shy_2,
				R.drawable.flashchat_texteffect_icon_shy_7, R.drawable.flashchat_texteffect_icon_shy_10,
				R.drawable.flashchat_texteffect_icon_shy_3, R.drawable.flashchat_texteffect_icon_shy_9,
				R.drawable.flashchat_texteffect_icon_shy_10, R.drawable.flashchat_texteffect_icon_shy_1, };
		imgList = new ArrayList<ImageView>();
		// Each dot is centred in the parent and hidden, so its translation alone carries it out to
		// its ring position.
		for (int i = 0; i < tips.length; i++) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			ImageView img = new ImageView(getContext());
			img.setLayoutParams(params);
			img.setImageResource(tips[i]);
			img.setVisibility(View.INVISIBLE);
			imgList.add(img);
			addView(img);
		}
	}

	// 文字
	private Animation getTextAnimator(final View view) {
		AnimationSet set = new AnimationSet(true);
		// Rises from one full text height below its place to a tenth of a height below over 600
		// ms.
		TranslateAnimation shang = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F,
				Animation.RELATIVE_TO_SELF, 0.1F);
		shang.setDuration(600);
		shang.setFillAfter(true);
		shang.setInterpolator(new LinearInterpolator());
		set.addAnimation(shang);

		TranslateAnimation xia = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.1F,
				Animation.RELATIVE_TO_SELF, 1.0F);
		xia.setDuration(600);
		// 一直在底部
		shang.setFillAfter(true);
		// The start offset makes the 600 ms drop back to a full height below begin when the rise
		// ends.
		xia.setStartOffset(600);
		xia.setInterpolator(new LinearInterpolator());
		xia.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			// 这是弹起动画
			@Override
			public void onAnimationEnd(Animation animation) {
				// When the drop ends, the text springs from one height below up to its place in
				// 300 ms, overshooting slightly.
				TranslateAnimation up = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
						Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
				up.setDuration(300);
				up.setInterpolator(new OvershootInterpolator());
				view.clearAnimation();
				view.startAnimation(up);

				int LENTH = imgList.size();
				// 飞出12个点
				for (int i = 0; i < LENTH; i++) {
					imgList.get(i).setVisibility(View.VISIBLE);
					// 12个点的飞出终点时所在圈圈的半径不同，分为大圈和小圈
					float leve = 0.4f;
					// Even dots end at 0.4 of the half-size and odd dots at 0.7, so they alternate
					// between the inner and outer ring.
					if (i % 2 == 0) {
						leve = 0.4f;
					} else {
						leve = 0.7f;
					}

					// 每个点与中心连线的夹角是30度的倍数
					ObjectAnimator animatorY = ObjectAnimator.ofFloat(imgList.get(i), "translationY", 0,
							(float) (Math.cos((i * 30) * 0.017453292519943295) * (getMeasuredHeight() >> 1)) * leve);

					// The factor converts degrees to radians. Y uses cosine and X uses sine, so
					// dot 0 goes straight down and each next dot is 30 degrees further towards the
					// right. In a 400 by 600 view, dot 0 moves 120 px down and dot 3 moves 140 px
					// right.
					ObjectAnimator animatorX = ObjectAnimator.ofFloat(imgList.get(i), "translationX", 0,
							(float) Math.sin((i * 30) * 0.017453292519943295) * (getMeasuredWidth() >> 1) * leve);

					AnimatorSet animatorSet = new AnimatorSet();
					animatorSet.playTogether(animatorX, animatorY);
					// Every dot has the same 400 ms duration and starts in this loop, so the last
					// dot's end stands for all of them.
					animatorSet.setDuration(400);
					animatorSet.setInterpolator(new DecelerateInterpolator());
					animatorSet.start();
					// Only the last dot's set gets the listener, so completion is reported once
					// per run; adding the listener after start still catches the end.
					if (i == LENTH - 1) {
						animatorSet.addListener(new Animator.AnimatorListener() {

							@Override
							public void onAnimationStart(Animator animation) {
							}

							@Override
							public void onAnimationRepeat(Animator animation) {
							}

							@Override
							public void onAnimationEnd(Animator animation) {
								setAnimatorEnd();
							}

							@Override
							public void onAnimationCancel(Animator animation) {
							}
						});
					}
				}

			}
		});
		set.addAnimation(xia);
		return set;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// 这里是计算最后12个点点落幕之后的位置，在结束动画之后
		mImgPoint.clear();
		int size = imgList.size();
		// Recomputed on every layout with the same formula as the burst, so the end positions
		// follow the current size.
		for (int i = 0; i < size; i++) {
			float leve = 0.4f;
			if (i % 2 == 0) {
				leve = 0.4f;
			} else {
				leve = 0.7f;
			}
			mImgPoint
					.add(new PointF((float) (leve * ((getMeasuredWidth() >> 1) * Math.sin((i * 30) * 0.017453292519943295))), (float) (leve
							* ((getMeasuredHeight() >> 1) * Math.cos((i * 30) * 0.017453292519943295)))));
		}
		// In the end state the dots appear at their final offsets at once.
		if (mState == 1) {
			for (int i = 0; i < size; i++) {
				imgList.get(i).setVisibility(View.VISIBLE);
				imgList.get(i).setTranslationX(mImgPoint.get(i).x);
				imgList.get(i).setTranslationY(mImgPoint.get(i).y);
			}
		}
	}

	@Override
	public void setEffectText(String effectText) {
		if (TextUtils.isEmpty(effectText) || TextUtils.isEmpty(effectText.trim())) {
			effectText = getContext().getString(R.string.texteffect_shy);
		}
		if (effectText.equals(mEffectText)) {
			return;
		}
		super.setEffectText(effectText);
		// Emotions are decoded at the text view's current size.
		CharSequence emotionSpan = EmotionManager.getInstance().decode(effectText, (int) mTextView.getTextSize(), (int) mTextView.getTextSize());
		mTextView.setText(emotionSpan);
	}

	@Override
	public void setEndState() {
		// Clearing the text animation returns the text to its own place, and the layout pass then
		// places the dots.
		mState = 1;
		mTextView.clearAnimation();
		requestLayout();
	}

	@Override
	public void startAnimator() {
		// Hides dots left visible by an earlier run. Their old translations stay, but the burst
		// animators start again from 0.
		mState = 0;
		int size = imgList.size();
		for (int i = 0; i < size; i++) {
			imgList.get(i).setVisibility(View.INVISIBLE);
		}
		mTextView.startAnimation(mTextAnimator);
	}

	@Override
	public EffectType getEffectType() {
		return EffectType.SHY;
	}

}
