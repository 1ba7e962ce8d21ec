/*
 * Android CountDownTimer that counts down to the end of the live window. It passes each tick's
 * remaining milliseconds to onBgPushProcess and calls onBgPushStop when it finishes; with a null
 * worker it does nothing.
 */
package com.nd.sdp.livepush.core.mlivepush.process;

import android.os.CountDownTimer;

public class PushCountdownTimer extends CountDownTimer {
    PushBackgroundManager.IWorker iWorker;

    public PushCountdownTimer(PushBackgroundManager.IWorker iWorker, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.iWorker = iWorker;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (iWorker != null) {
            iWorker.onBgPushProcess(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (iWorker != null) {
            iWorker.onBgPushStop();
        }
    }
}
