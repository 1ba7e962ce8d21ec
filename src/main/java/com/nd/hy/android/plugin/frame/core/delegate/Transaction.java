/*
 * Base for plugin show/hide transactions: holds the in-flight state, one queued follow-up request
 * and the rebuild flag over a weakly held FragmentManager. onTransactionFinish must be called once
 * a committed change completes; it returns to idle and replays the queued request.
 */
package com.nd.hy.android.plugin.frame.core.delegate;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.android.plugin.frame.core.base.BasePlugin;

import java.lang.ref.WeakReference;

/**
 * 跳转与显示事务   如果跳转过程出现嵌套跳转，需要等跳转完成后
 */
public abstract class Transaction {
    protected static final String TAG = Transaction.class.getSimpleName();

    enum ShowState {
        SHOW, HIDE
    }

    public Transaction(FragmentManager fragmentManager, int containerId) {
        // Weak reference, so this object does not keep the manager alive; lookups return null once
        // it is gone.
        this.mFragmentManagerRef = new WeakReference<>(fragmentManager);
        this.mContainerId = containerId;
    }

    /**
     * null means no request is in flight; mNextShowState holds at most one queued request.
     */
    protected ShowState mShowState;
    protected ShowState mNextShowState;

    protected boolean mIsNew = false;

    private WeakReference<FragmentManager> mFragmentManagerRef;
    private int mContainerId;

    public abstract void hide(BasePlugin dstPlugin);

    public abstract void show(BasePlugin dstPlugin, boolean forceNew);

    /**
     * 创建并保留 如果新创建的是当前界面需要显示出来
     *
     * @param dstPlugin
     */
    public abstract void newAndHold(BasePlugin dstPlugin);

    public abstract boolean isVisible(BasePlugin dstPlugin);

    public void onTransactionFinish(BasePlugin dstPlugin) {
        // Example: state SHOW with next SHOW, or nothing queued, just resets both to idle.
        if (mShowState == mNextShowState || mNextShowState == null) {
            mShowState = null;
            mNextShowState = null;
            return;
        }
        // Cleared first so the replayed call sees isTransactionFinish as true and runs instead of
        // queuing again.
        mShowState = null;
        switch (mNextShowState) {
            case SHOW:
                show(dstPlugin, mIsNew);
                break;
            case HIDE:
                hide(dstPlugin);
                break;
        }

        mNextShowState = null;
    }

    public boolean isTransactionFinish() {
        return mShowState == null;
    }

    protected int getContainerId() {
        return mContainerId;
    }

    protected <T> T getFragment(String tag) {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return null;
        }
        // Unchecked cast: a fragment of another type under this tag fails at the caller's
        // assignment.
        return (T) fragmentManager.findFragmentByTag(tag);
    }

    @Deprecated
    protected FragmentTransaction getShowState() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return null;
        }
        return fragmentManager.beginTransaction();
    }

    public FragmentManager getFragmentManager() {
        return mFragmentManagerRef == null? null : mFragmentManagerRef.get();
    }
}
