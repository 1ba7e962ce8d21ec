/*
 * Plays an AnimationDrawable in an ImageView and reports its end through a listener, since the
 * drawable gives no end callback of its own. loadAnimation() starts the drawable, adds up the
 * frame durations, and posts onEnd() on a Handler after that total plus an optional delay.
 * stopAnimation() clears the image and drops pending end callbacks, so a stopped view no longer
 * reports.
 */
package com.nd.texteffect.view.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FrameAnimationImageView extends ImageView {

    private Handler mHandler;
    /**
     * Set by each loadAnimation() and cleared by stopAnimation(); a posted end callback fires
     * onEnd() only while it is true.
     */
    private boolean mIsPlaying;

    public FrameAnimationImageView(Context context) {
        super(context);
    }

    public FrameAnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameAnimationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadAnimation(AnimationDrawable ad, OnFrameAnimationListener listener) {
        this.setImageDrawable(ad);
        ad.start();
        mIsPlaying = true;
        if (listener != null) {
            listener.onStart();
            int duration = 0;
            // Runs one pass through the frames, for example 20 frames of 50 ms each give 1000 ms;
            // with no listener no end is timed at all.
            for (int i = 0; i < ad.getNumberOfFrames(); i++) {
                duration += ad.getDuration(i);
            }
            if (mHandler == null) {
                mHandler = new Handler();
            }
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        if (mIsPlaying) {
                            listener.onEnd();
                        }
                    }
                }
            }, duration);
        }
    }

    public void loadAnimation(AnimationDrawable ad, OnFrameAnimationListener listener, int delay) {
        this.setImageDrawable(ad);
        ad.start();
        mIsPlaying = true;
        if (listener != null) {
            listener.onStart();
            int duration = 0;
            for (int i = 0; i < ad.getNumberOfFrames(); i++) {
                duration += ad.getDuration(i);
            }
            // The drawable starts at once, and the delay only postpones onEnd(): 1000 ms of frames
            // plus a 600 ms delay report after 1600 ms.
            duration += delay;
            if (mHandler == null) {
                mHandler = new Handler();
            }
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        if (mIsPlaying) {

                            listener.onEnd();
                        }
                    }
                }
            }, duration);
        }
    }

    public void stopAnimation() {
        Drawable drawable = getDrawable();
        // The playing flag is cleared only when the current image is an AnimationDrawable; the
        // handler cleanup below still runs in every case.
        if (drawable!=null && drawable instanceof AnimationDrawable){
            ((AnimationDrawable)drawable).stop();
            mIsPlaying = false;
        }
        setImageDrawable(null);
        // Nulling the handler after removing its callbacks makes the next loadAnimation() create a
        // new one.
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    public interface OnFrameAnimationListener {
        void onEnd();

        void onStart();
    }
}
