/*
 * Closes a PopupWindow after a delay using a CountDownTimer whose ticks do nothing and whose
 * finish dismisses the window only if it is still showing. The mTiming flag makes start() do
 * nothing while counting and cancel() do nothing when idle.
 */
package com.nd.sdp.module.bridge.view;

import android.os.CountDownTimer;
import android.widget.PopupWindow;

public class DismissTimer{
    private PopupWindow mPopupWindow;
    private CountDownTimer mTimer;
    private boolean mTiming;

    public DismissTimer(PopupWindow window, long millisInFuture){
        mPopupWindow = window;
        mTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                // Resetting the flag lets start() run the countdown again.
                mTiming = false;
            }
        };
    }

    public void start(){
        if(mTiming){
            return;
        }

        mTimer.start();
        mTiming = true;
    }

    public void cancel(){
        if(mTiming){
            mTimer.cancel();
            mTiming = false;
        }
    }

    public boolean isTiming(){
        return mTiming;
    }
}
