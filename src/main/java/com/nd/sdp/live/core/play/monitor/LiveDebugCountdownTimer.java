/*
 * Counts down a given number of milliseconds, ticking once per second, and passes the start, each
 * tick's remaining time and the finish to an optional IWorker; every callback is skipped when no
 * worker was given.
 */
package com.nd.sdp.live.core.play.monitor;

import android.os.CountDownTimer;

/**
 * 后台调试倒计时
 */
public class LiveDebugCountdownTimer extends CountDownTimer {

    public interface IWorker{
        void onBgDebugStart();
        /**
         * 倒计时间回调
         */
        void onBgDebugProcess(long ms);
        void onBgDebugFinish();
    }

    private IWorker iWorker;

    /**
     * onBgDebugStart fires here, when the timer is built, not when CountDownTimer.start() is later
     * called to run it.
     */
    public LiveDebugCountdownTimer(IWorker iWorker,long miniSecond) {
        //第一个参数是总的时间，第二个参数是计数间隔（回调间隔时间）
        super(miniSecond, 1000);
        this.iWorker = iWorker;
        if(iWorker!=null) {
            iWorker.onBgDebugStart();
        }
    }

    /**
     * 计时过程，每1s回调1次
     */
    @Override
    public void onTick(long l) {
        if(iWorker!=null) {
            iWorker.onBgDebugProcess(l);
        }
    }

    /**
     * millisinfuture之后，调用
     */
    @Override
    public void onFinish() {
        if(iWorker!=null) {
            iWorker.onBgDebugFinish();
        }
    }
}
