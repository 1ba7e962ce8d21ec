/*
 * Merges repeated requests to run a task into a single run posted on the given view: prod posts
 * the task once and ignores further calls until that run starts.
 */
package com.nd.sdp.ele.android.reader.core.widget;

import android.os.Build;
import android.view.View;

/**
 * 滚动助手
 */
public class ScrollerHelper {
    protected final View mPoster;
    protected final Runnable mTask;
    /**
     * True while a run is posted; it is cleared just before the task runs, so a prod made from
     * inside the task schedules a new run.
     */
    protected boolean mPending;

    public ScrollerHelper(View poster, Runnable task) {
        mPoster = poster;
        mTask = task;
        mPending = false;
    }

    public void prod() {
        if (!mPending) {
            mPending = true;
            // API 16 and above run the task on the next animation frame; older versions post it to
            // the view's message queue.
            if (Build.VERSION.SDK_INT >= 16) {
                mPoster.postOnAnimation(new Runnable() {
                    @Override
                    public void run() {
                        mPending = false;
                        mTask.run();
                    }
                });
            } else {
                mPoster.post(new Runnable() {
                    @Override
                    public void run() {
                        mPending = false;
                        mTask.run();
                    }
                });
            }
        }
    }
}
