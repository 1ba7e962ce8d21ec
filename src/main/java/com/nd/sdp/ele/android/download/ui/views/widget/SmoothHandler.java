package com.nd.sdp.ele.android.download.ui.views.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Steps an {@link ISmoothTarget}'s percent toward a goal on the main thread, one step per frame
 * (about 16 ms). A step is 1/STEPS of the distance left when the loop starts; the last step lands
 * on the goal exactly. The target is held weakly, so a gone view ends the loop.
 */
public class SmoothHandler extends Handler {

    private static final int STEPS = 10;
    private static final long FRAME = 16;

    private final WeakReference<ISmoothTarget> mTargetRef;
    private float mAimPercent;
    private float mStepPercent;
    private long mFrameDelay = FRAME;
    /**
     * Set while the handler itself writes the target, so commitPercent ignores those writes.
     */
    private boolean mInternal;

    public SmoothHandler(WeakReference<ISmoothTarget> targetRef) {
        super(Looper.getMainLooper());
        mTargetRef = targetRef;
    }

    public void loopSmooth(float percent) {
        loopSmooth(percent, STEPS * FRAME);
    }

    public void loopSmooth(float percent, long delay) {
        ISmoothTarget target = mTargetRef.get();
        if (target == null) {
            return;
        }
        removeMessages(0);
        mAimPercent = percent;
        mStepPercent = (percent - target.getPercent()) / STEPS;
        mFrameDelay = Math.max(1, delay / STEPS);
        sendEmptyMessage(0);
    }

    /**
     * The target's percent was set directly: a running loop stops there.
     */
    public void commitPercent(float percent) {
        if (!mInternal) {
            removeMessages(0);
            mAimPercent = percent;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        ISmoothTarget target = mTargetRef.get();
        if (target == null) {
            return;
        }
        float next = target.getPercent() + mStepPercent;
        boolean done = mStepPercent == 0 || (mStepPercent > 0 ? next >= mAimPercent : next <= mAimPercent);
        mInternal = true;
        target.setPercent(done ? mAimPercent : next);
        mInternal = false;
        if (!done) {
            sendEmptyMessageDelayed(0, mFrameDelay);
        }
    }
}
