/*
 * Base fragment with the same analytics as BaseActivity: an open event on the first resume and
 * visible time on pause. It unsubscribes on destroy and adds a lazily created StarHandler whose
 * pending messages are dropped on destroy. It keeps a queue of Runnables that run only while
 * resumed. Ones added while resumed run at once, others wait for the next onResume, each running
 * at most once in insertion order.
 */
package com.nd.pbl.pblcomponent.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.nd.sdp.star.starmodule.dao.StarCallBackWeakFactory;
import com.nd.sdp.star.starmodule.ui.StarFragment;
import com.nd.sdp.star.starmodule.ui.StarHandler;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import rx.Subscription;

public abstract class BaseMainFragment extends StarFragment implements StarHandler.HandleListener, StarCallBackWeakFactory.WeakWrapper {

    /**
     * 操作分析
     */
    public DataAnalytics dataAnalytics;

    private Handler mHandler;
    public Subscription mSubscription;
    protected long time;


    public Handler getHandler() {
        if (mHandler == null) {
            mHandler = new StarHandler(this);
        }
        return mHandler;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dataAnalytics = new DataAnalytics(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Flag set before draining so queued tasks run now.
        isResume = true;
        runOnResume();
        if(time==0) {
            dataAnalytics.sendPageOpenEvent();
        }
        time = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        // After this, newly added tasks wait until the next resume.
        isResume = false;
        dataAnalytics.sendPageTimeEvent((int) (System.currentTimeMillis() - time));
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            // A null token removes all pending callbacks and messages.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void handleMessage(int what, Message msg) {

    }

    /**
     * Insertion-ordered and synchronized; adding the same Runnable twice keeps one entry, so it
     * runs once.
     */
    private final Set<Runnable> runList = Collections.synchronizedSet(new LinkedHashSet<Runnable>());

    public void addRunOnResume(Runnable run) {
        if (run != null) {
            runList.add(run);
        }
        // Drains at once when resumed; a null argument still triggers a drain of earlier entries.
        runOnResume();
    }

    public void removeRunOnResume(Runnable run) {
        if (run != null) {
            runList.remove(run);
        }
    }

    private boolean isResume = false;

    private void runOnResume() {
        if (isResume) {
            // Iterates a snapshot so tasks can add or remove entries while running.
            Runnable[] temp = runList.toArray(new Runnable[runList.size()]);
            for (Runnable run : temp) {
                // Runs a task only if this call removed it, so a task removed meanwhile is skipped
                // and none runs twice.
                if (runList.remove(run)) {
                    run.run();
                }
            }
        }
    }
}
