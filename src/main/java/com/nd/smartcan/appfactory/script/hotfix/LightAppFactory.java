/*
 * Keeps one process-wide holder for two in-memory component lists that are built once by a
 * background initialisation task and read by callers who may arrive before it finishes. The
 * constructor wraps InitialTask in a BarrierAsyncTask, which getLightTaskExecutor hands out as an
 * Executor. InitialTask prepares the database under mLock, publishes both lists, marks the work
 * done and wakes every waiter. The two getters return a published list at once; otherwise they
 * wait on the same lock until publication or completion. Single-component and sub-app requests are
 * forwarded to LightUpdateService only when a context is given.
 */
package com.nd.smartcan.appfactory.script.hotfix;

import android.content.Context;
import android.os.Looper;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.script.hotfix.Utils.LightComponentList;
import com.nd.smartcan.appfactory.script.hotfix.Utils.LightUpdatingComponentList;
import com.nd.smartcan.appfactory.script.hotfix.service.LightUpdateService;
import com.nd.smartcan.appfactory.utils.BarrierAsyncTask;
import com.nd.smartcan.commons.util.logger.Logger;

import java.sql.SQLException;
import java.util.concurrent.Executor;

public class LightAppFactory {

    /**
     * Volatile so that the unlocked null test in getInstance sees a fully built instance created
     * by another thread.
     */
    private static volatile LightAppFactory mLightAppFactory;

    private BarrierAsyncTask mBarrierAsyncTask;

    /**
     * The only monitor shared by InitialTask and both getters; their wait and notifyAll calls all
     * use it.
     */
    private Object mLock = new Object();

    private volatile LightComponentList mLightComponentList;
    private volatile LightUpdatingComponentList mLightUpdatingComponentList;

    /**
     * Set under mLock even when preparation fails, so waiting callers stop waiting and may then
     * receive null lists.
     */
    private boolean mInitialDone;

    private LightAppFactory(Context context) {
        mBarrierAsyncTask= new BarrierAsyncTask(new InitialTask(context));
    }

    private static LightAppFactory init(Context context) {
        Logger.i(LightAppFactory.class, "LightAppFactory init");
        mLightAppFactory = new LightAppFactory(context);
        return mLightAppFactory;
    }

    /**
     * Double-checked lazy creation from the application context held by AppFactory; init is
     * reached only inside the class lock, so at most one instance is built.
     */
    public static LightAppFactory getInstance() {
        if (mLightAppFactory == null) {
            synchronized (LightAppFactory.class) {
                if (mLightAppFactory == null) {
                    init(AppFactory.instance().getApplicationContext());
                }
            }
        }
        return mLightAppFactory;
    }

    public Executor getLightTaskExecutor() {
        return mBarrierAsyncTask;
    }

    public void updateLightComponent(Context context, String component_id) {
        if (context != null) {
            LightUpdateService.startRequestSingleLightAppService(context, component_id);
        }
    }

    public void downloadSubApp(Context context, String appId) {
        if (context != null) {
            LightUpdateService.startRequestSingleSubApService(context, appId);
        }
    }

    /**
     * Rejects the main thread outright because the wait below can last as long as the whole
     * database preparation.
     */
    public LightUpdatingComponentList getLightUpdatingComponentList() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalThreadStateException("Should not run in UI thread");
        }
        // Fast path without the lock once InitialTask has published the list.
        if (mLightUpdatingComponentList != null) {
            return mLightUpdatingComponentList;
        }
        Logger.w(getClass(), "getLightUpdatingComponentList进入同步代码,可能会产生ANR");
        boolean interrupted = false;
        synchronized (mLock) {
            // The loop tolerates spurious wakeups and ends when the list is published or
            // InitialTask has finished, whatever its outcome.
            while (mLightUpdatingComponentList == null && !mInitialDone) {
                try {
                    mLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    interrupted = true;
                }
            }
        }
        // Restores the interrupt flag swallowed during the wait, so the caller can still see it.
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        return mLightUpdatingComponentList;
    }

    /**
     * Uses the same wait as the updating-list getter but has no main-thread check, so a UI-thread
     * call before initialisation ends blocks that thread.
     */
    public LightComponentList getLightComponentList() {
        if (mLightComponentList != null) {
            return mLightComponentList;
        }
        Logger.w(getClass(), "getLightComponentList,可能会产生ANR");
        boolean interrupted = false;
        synchronized (mLock) {
            while (mLightComponentList == null && !mInitialDone) {
                try {
                    mLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    interrupted = true;
                }
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        return mLightComponentList;
    }

    private class InitialTask implements Runnable {
        Context mContext;

        public InitialTask(Context context) {
            mContext = context;
        }

        @Override
        public void run() {
            // Holding mLock for the whole preparation makes a getter that enters its synchronized
            // block wait until both lists are assigned or the attempt is over.
            synchronized (mLock) {
                ReinstallState state = ReinstallState.getReinstallState(mContext);
                try {
                    state.prepare(mContext);
                    // Reached only when prepare succeeds; a SQLException leaves both lists null,
                    // and the getters then return null.
                    mLightComponentList = new LightComponentList();
                    mLightUpdatingComponentList = new LightUpdatingComponentList();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                mInitialDone = true;
                mLock.notifyAll();
            }
        }
    }

}
