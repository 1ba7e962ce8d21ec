/*
 * Measures elapsed milliseconds with a java.util.Timer that fires every 10 ms and reports each
 * reading to a TimerListener. When an optional limit is reached, it resets itself and notifies a
 * TimerStopListener. Pausing stores the current reading in pauseTime, and the next start adds that
 * back to the newly elapsed interval.
 */
package com.nd.pad.iclassroom.record.time;

import java.util.Timer;
import java.util.TimerTask;

/**
 * <p>Description:计时器</p>
 */
public class MediaTimer {
    /**
     * -1 means no limit; any other value is compared by overTime against time, which is in
     * milliseconds.
     */
    private int limit = - 1;
    private int time = 0;
    private int pauseTime = 0;
    private Timer timer;
    private long startTime;
    private TimerListener listener;
    private TimerStopListener stopListener;

    public void setListener(TimerListener listener) {
        this.listener = listener;
    }
    public void setStopListener(TimerStopListener stopListener) {
        this.stopListener = stopListener;
    }



    private void overTime() {
        // Runs on the Timer thread right after the reading is reported, so the listener sees the
        // reading that reached the limit before the reset; a limit of -1 skips the check.
        if (time >= limit&& limit != -1) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            startTime = 0;
            limit = -1;
            time = 0;
            pauseTime = 0;

            if (stopListener!=null){
                stopListener.onLimitStop(true);
            }
        }

    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void startCount(int limit) {
        setLimit(limit);
        startCount();
    }


    public void startCount(){
        if (timer == null) 
        {
            timer = new Timer();
        }
        startTime = System.currentTimeMillis();
        // Delay 0 and a 10 ms period; both listeners are called on the Timer's background thread,
        // not the caller's.
        timer.schedule(new CountTimerTask(), 0, 10);
    }

    public void pauseCount(){
        if (timer!=null){
            timer.cancel();
            timer = null;
        }
        pauseTime = time;
    }
    
    public void stopCount(){
        startTime = 0;
        time = 0;
        limit = -1;
        pauseTime = 0;
        if (timer != null) 
        {
            timer.cancel();
            timer = null;
        }
    }
    
 
    /**
     * Only changes the carried-over base; it takes effect when the next startCount sets a fresh
     * startTime.
     */
    public void setTime(int time){
        pauseTime = time;
    }

    private class CountTimerTask extends TimerTask {
        @Override
        public void run() {
            // Milliseconds since the latest start plus the total carried over from a pause or
            // setTime; e.g. paused at 1500 and restarted 200 ms ago gives 1700.
            time = pauseTime+(int)(System.currentTimeMillis() - startTime);
            countTime();
            overTime();
        }

    }
    private void countTime(){
        sendResult(time);
    }
    private void sendResult(int usedTime){
        if (listener!=null){
            listener.onTimeResult(usedTime);
        }
    }


    public interface TimerListener {
        void onTimeResult(int time);
    }
    public interface TimerStopListener {
        void onLimitStop(boolean stop);
    }
}
