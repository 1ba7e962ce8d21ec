/*
 * CountDownTimer that counts down to the live start. Call runStart() rather than start() so that
 * onBgDebugStart fires first. Each tick goes to onBgDebugProcess. On finish it sends
 * onBgDebugFinish and then onBgPushStart(true), so the push starts right after the debug window.
 */
package com.nd.sdp.livepush.core.mlivepush.process;

import android.os.CountDownTimer;

public class PushDebugCountdownTimer extends CountDownTimer {
    private PushBackgroundManager.IWorker iWorker;

    public PushDebugCountdownTimer(PushBackgroundManager.IWorker iWorker, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.iWorker = iWorker;
    }

    public void runStart() {
        if (iWorker != null) {
            iWorker.onBgDebugStart();
        }

        start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (iWorker != null) {
            iWorker.onBgDebugProcess(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (iWorker != null) {
            iWorker.onBgDebugFinish();
            iWorker.onBgPushStart(true);
        }
    }
}
