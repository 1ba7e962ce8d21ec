/*
 * Coalesces repeated requests to run a task into a single run, posted on the poster view's next
 * animation frame, or on its message queue below Jelly Bean. The pending flag turns extra prod
 * calls before that run into no-ops. The flag is cleared just before the task runs, so a prod made
 * from inside the task schedules another run.
 */
package com.nd.hy.android.reader.core.widget;

import android.os.Build;
import android.view.View;

public class ScrollerHelper  {
    protected final View mPoster;
    protected final Runnable mTask;
    protected boolean mPending;

    public ScrollerHelper(View poster, Runnable task)	{
        mPoster = poster;
        mTask = task;
        this.mPending = false;
    }

    public void prod() {
        if (!mPending)	{
            mPending = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mPoster.postOnAnimation(
                        new Runnable() {
                            @Override
                            public void run() {
                                mPending = false;
                                mTask.run();
                            }
                        }
                );
            } else {
                mPoster.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                mPending = false;
                                mTask.run();
                            }
                        }
                );
            }
        }
    }

}
