/*
 * A MediaPlayer that, after each start(), reports the current playback position to a listener
 * about once a second from a Timer thread, posting each report to a Handler if one was given.
 * start() swaps in a new repeating task; stop() throws away the Timer and makes a new one;
 * release() cancels the Timer and clears the task. release() and the task's position read share
 * the player's monitor, so a tick never reads a released player.
 */
package com.nd.android.sdp.module_file_explorer.utils;

import android.media.MediaPlayer;
import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

public class NdMediaPlayer extends MediaPlayer {
    private Timer mTimer = new Timer();
    private TimerTask mTimerTask;

    private Handler mTimerHandler;
    private OnPositionChangeListener mOnPositionChangeListener;

    @Override
    public void start() throws IllegalStateException {
        super.start();

        // Dropping the earlier task keeps repeated start() calls, such as resume after pause, from
        // running two tick loops at once.
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }

        mTimerTask = new TimerTask() {
            @Override
            public void run() {

                // One read of the field, so the null check and the callback use the same listener
                // even if a setter runs between them.
                final OnPositionChangeListener listener = mOnPositionChangeListener;
                final int position;
                synchronized (NdMediaPlayer.this) {
                    // A task dropped by release() must not touch the player; ticks while paused report nothing.
                    if (mTimerTask != this || listener == null || !isPlaying()) {
                        return;
                    }
                    // Read under the lock so release() cannot free the player between the
                    // isPlaying() check and this call.
                    position = getCurrentPosition();
                }
                {

                    // With a Handler the callback runs on that handler's thread; without one it
                    // runs on the Timer thread.
                    if(mTimerHandler != null) {
                        mTimerHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onPositionChange(position);
                            }
                        });
                    } else {
                        listener.onPositionChange(position);
                    }
                }
            }
        };

        // Delay 0 and period 1000 ms give a first report at once, then one each second.
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    @Override
    public void stop() throws IllegalStateException {
        super.stop();

        if(mTimer != null) {
            mTimer.cancel();
            // a cancelled Timer cannot schedule again, so keep a fresh one for a later start()
            mTimer = new Timer();
        }
    }

    @Override
    public void release() {
        // Holding the monitor makes a running tick finish first; any later tick sees mTimerTask as
        // null and returns.
        synchronized (this) {
            if(mTimer != null) {
                mTimer.cancel();
            }
            mTimerTask = null;

            super.release();
        }
    }

    public void setOnPositionChangeListener(OnPositionChangeListener listener) {
        mOnPositionChangeListener = listener;
    }

    public void setOnPositionChangeListener(Handler handler, OnPositionChangeListener listener) {
        mTimerHandler = handler;
        mOnPositionChangeListener = listener;
    }

    public interface OnPositionChangeListener {
        void onPositionChange(int position);
    }
}
