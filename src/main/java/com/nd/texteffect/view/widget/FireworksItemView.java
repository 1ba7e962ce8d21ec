/*
 * Plays a looping fireworks effect from two FrameAnimationImageViews stacked vertically: a burst
 * on top and a rising trail below. startAnimation() waits a random 0–900 ms, then plays a burst.
 * When the burst ends, a new random colour is chosen, the burst view is hidden, and the rise
 * plays, pulled up to overlap half the burst height. When the rise ends, the burst plays again
 * after a random extra delay, so the two listeners drive the loop between them. stopAnimation()
 * ends both views and drops pending callbacks, and setBackgroundFireworks() then shows a still
 * image.
 */
package com.nd.texteffect.view.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.texteffect.R;

import java.util.Random;

public class FireworksItemView extends LinearLayout {

	private FrameAnimationImageView mIvFirework, mIvRise;
	private FrameAnimationImageView.OnFrameAnimationListener mRiseListener;
	private FrameAnimationImageView.OnFrameAnimationListener mFireworksListener;
	private Random mRandom;
	private AnimationDrawable mRandomFireworkDrawable;
	public AnimationDrawable[] mFireworksAnimationDrawables;
	private AnimationDrawable mRiseAnimationDrawable;
	private Handler mHandler;

	public FireworksItemView(Context context) {
		super(context);
		init();
	}

	public FireworksItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FireworksItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		mHandler = new Handler();
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);

		mIvFirework = new FrameAnimationImageView(getContext());
		this.mIvRise = new FrameAnimationImageView(getContext());

		addView(mIvFirework);
		addView(mIvRise);

		// Ends the rise by showing and playing the chosen burst. Its end time gets an extra 0–900
		// ms, which spaces the bursts apart.
		mRiseListener = new FrameAnimationImageView.OnFrameAnimationListener() {
            @Override
            public void onEnd() {
                mIvFirework.setVisibility(View.VISIBLE);
                mIvFirework.loadAnimation(mRandomFireworkDrawable, mFireworksListener, getRandomDelay());
            }

            @Override
            public void onStart() {
            }
        };

		mFireworksListener = new FrameAnimationImageView.OnFrameAnimationListener() {
            @Override
            public void onEnd() {
                getRandomRes();
                // Frame 18 of the newly chosen burst is left in place as the image while the view
                // is hidden.
                mIvFirework.setImageDrawable(mRandomFireworkDrawable.getFrame(18));
                mIvFirework.setVisibility(View.INVISIBLE);
                requestLayout();
                LayoutParams lp = (LayoutParams) mIvRise.getLayoutParams();
                // The negative margin pulls the rise view up by half the burst height so that the
                // two overlap.
                lp.topMargin = -mIvFirework.getMeasuredHeight() / 2;
                mIvRise.setLayoutParams(lp);
                mIvRise.loadAnimation(mRiseAnimationDrawable, mRiseListener);
            }

            @Override
            public void onStart() {
            }
        };
		mRandom = new Random();
		mRiseAnimationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.effecttext_animationlist_fireworks_rise);
		mFireworksAnimationDrawables = new AnimationDrawable[] {
				(AnimationDrawable) getResources().getDrawable(R.drawable.effecttext_animationlist_fireworks_blue),
				(AnimationDrawable) getResources().getDrawable(R.drawable.effecttext_animationlist_fireworks_pink),
				(AnimationDrawable) getResources().getDrawable(R.drawable.effecttext_animationlist_fireworks_yellow) };

	}

	private void getRandomRes() {
		mRandomFireworkDrawable = mFireworksAnimationDrawables[mRandom.nextInt(mFireworksAnimationDrawables.length)];
	}

	private int getRandomDelay() {
		// nextInt(4) gives 0 to 3, so the delay is 0, 300, 600 or 900 ms.
		return 300 * mRandom.nextInt(4);
	}

	/**
	 * The rise view is only made visible here; the first thing played is a burst, and the rise
	 * follows from mFireworksListener.
	 */
	public void startAnimation() {
		mIvRise.setVisibility(View.VISIBLE);
		mIvFirework.setImageDrawable(null);

		if (mHandler == null) {
			mHandler = new Handler();
		}
		// The handler may have been nulled by stopAnimation(), so it is created again here before
		// the first burst is posted.
		mHandler.postDelayed(new Runnable() {

			public void run() {

				if (mRandomFireworkDrawable == null) {
					getRandomRes();
				}

				mIvFirework.loadAnimation(mRandomFireworkDrawable, mFireworksListener, getRandomDelay());
			}
		}, getRandomDelay());

	}

	public void stopAnimation() {
		mIvRise.stopAnimation();
		mIvFirework.stopAnimation();
		mIvFirework.setVisibility(View.VISIBLE);
		mIvRise.setVisibility(View.INVISIBLE);
		if (null != mHandler) {
			// Removes every pending callback, including a first burst that has not started yet, so
			// no new cycle begins after stopping.
			mHandler.removeCallbacksAndMessages(null);
			mHandler = null;
		}

	}


	/**
	 * Stops first so that no scheduled end callback replaces this image later.
	 */
	public void setBackgroundFireworks(Drawable resid){
		stopAnimation();
		mIvFirework.setImageDrawable(resid);
	}
}
