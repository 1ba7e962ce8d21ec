/*
 * Holds the context, problem context and config shared by quiz player adapters, plus the root view
 * that a subclass inflates with setContentView. Each instance registers with the EventBus as an
 * annotated receiver in its constructor and unregisters in onDestroy, so a subclass that overrides
 * onDestroy must call super to stay off the bus.
 */
package com.nd.ele.android.exp.core.player.quiz.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

public abstract class BaseQuizPlayerAdapter implements QuizPlayerAdapter {

    private Context mContext;
    private ProblemContext mProblemContext;

    private ExpCoreConfig mExpCoreConfig;
    private View mRootView;

    public BaseQuizPlayerAdapter(Context context, ProblemContext problemContext, ExpCoreConfig expCoreConfig) {
        mContext = context;
        mProblemContext = problemContext;
        mExpCoreConfig = expCoreConfig;
        EventBus.registerAnnotatedReceiver(this);
    }

    protected void setContentView(int layoutId) {
        // Inflated without a parent, so the root view stays detached until a caller adds it;
        // getView and findView return null before this runs.
        mRootView = LayoutInflater.from(getContext()).inflate(layoutId, null);
    }

    public Context getContext() {
        return mContext;
    }

    public ProblemContext getProblemContext() {
        return mProblemContext;
    }

    public ExpCoreConfig getExpCoreConfig() {
        return mExpCoreConfig;
    }

    public View getView() {
        return mRootView;
    }

    protected <T> T findView(int id) {
        if (getView() == null) {
            return null;
        }
        // The cast is unchecked; a wrong target type fails with ClassCastException where the
        // result is assigned.
        return (T) getView().findViewById(id);
    }

    @Override
    public void showAddAttachment() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    @Override
    public void onDestroy() {
        EventBus.unregisterAnnotatedReceiver(this);
    }
}
