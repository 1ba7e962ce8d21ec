/*
 * Process-wide singleton that keeps one FlowWindow and moves it into the content frame of
 * whichever activity is resumed. init registers activity lifecycle callbacks once. On resume the
 * callbacks hold the activity weakly and attach the view; on pause they detach it, forget the
 * activity and dismiss any open dialog. registerFloatView creates the view and attaches it on the
 * UI thread, and unRegisterFloatView detaches and drops it. Tapping the view opens a
 * DevToolDialog, which is created lazily for the currently resumed activity.
 */
package com.nd.component.devtool.flow;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.nd.smartcan.appfactory.utils.ApfUiThreadUtil;
import com.nd.smartcan.commons.util.logger.Logger;

import java.lang.ref.WeakReference;

public class FlowWindowManager {
    private static final String TAG = FlowWindowManager.class.getSimpleName();
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile FlowWindowManager manager;

    private Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks;
    /**
     * Weak reference to the resumed activity, so a held activity can still be garbage-collected;
     * it is cleared on pause.
     */
    private WeakReference<Activity> mCurActivity;
    private ViewGroup.LayoutParams mLayoutParams = getParams();
    private FlowWindow mFloatView;
    /**
     * Set to null on every pause, so each dialog belongs to the activity that was resumed when it
     * was created.
     */
    private DevToolDialog mDevToolDialog;

    public static FlowWindowManager getInstance() {
        if (manager == null) {
            synchronized (FlowWindowManager.class) {
                if (manager == null) {
                    manager = new FlowWindowManager();
                }
            }
        }
        return manager;
    }

    public synchronized void init(final Context applicationContext) {
        // The null check makes init idempotent; callbacks are registered at most once.
        if (mActivityLifecycleCallbacks == null) {
            Logger.i(TAG, "init");
            mActivityLifecycleCallbacks = initActivityLifecycleCallbacks();
            try {
                ((Application) applicationContext.getApplicationContext()).registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void registerFloatView(final Context context) {
        if (context == null) {
            Logger.w(TAG, "context is null");
            return;
        }
        // All view creation and attaching runs on the UI thread.
        ApfUiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.i(TAG, "registerFloatView");
                if (mFloatView == null) {
                    Logger.i(TAG, "ensureFloatingView");
                    ensureFloatingView(context);
                }

                // Called here as well, so lifecycle callbacks exist even if init was never called
                // directly.
                init(context);
                // If an activity is already resumed, the view is attached now; otherwise attaching
                // waits for the next onActivityResumed.
                if (mCurActivity != null) {
                    attachToActivity(mCurActivity.get());
                }
            }
        });
    }

    public synchronized void unRegisterFloatView(Context context) {
        ApfUiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.d(TAG, "========unRegisterFloatView=======");
                if (mFloatView == null) {
                    Logger.w(TAG, "=====移除悬浮窗 mFloatView is null======");
                    return;
                }
                //可能已经走了onActivityPaused，在onActivityPaused中移除了
                if (mCurActivity != null) {
                    Logger.w(TAG, "=====移除悬浮窗======");
                    detachFromActivity(mCurActivity.get());
                }

                // With the view gone, later resumes reach attach, which returns early, until
                // registerFloatView creates a new view.
                mFloatView = null;
            }
        });
    }

    public boolean isShowFlowWindow() {
        // True only when the view exists, is visible and is attached to a window.
        return mFloatView != null && mFloatView.getVisibility() == View.VISIBLE && ViewCompat.isAttachedToWindow(mFloatView);
    }

    /**
     * 确保悬浮窗已创建
     */
    private void ensureFloatingView(Context context) {
        // The check inside the lock ensures that at most one FlowWindow is created.
        synchronized (this) {
            if (mFloatView != null) {
                return;
            }
            mFloatView = new FlowWindow(context);
            mFloatView.setLayoutParams(mLayoutParams);
            mFloatView.setFloatViewListener(new FlowWindow.IFlowWindowListener() {
                @Override
                public void onClick(FlowWindow magnetView) {
                    //点击了悬浮窗
                    if (mDevToolDialog == null && mCurActivity != null) {
                        Activity context = mCurActivity.get();
                        // For a finishing or already collected activity no dialog is built, and
                        // the null check below skips show.
                        if (context != null && !context.isFinishing()) {
                            mDevToolDialog = new DevToolDialog(context);
                        }
                    }
                    if (mDevToolDialog != null) {
                        mDevToolDialog.show();
                    }
                }
            });
        }
    }

    private void attachToActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            FrameLayout container = getActivityRoot(activity);
            attach(container);
        }
    }

    private void attach(FrameLayout container) {
        try {
            if (mFloatView == null) {
                return;
            }
            // Already in this container, so nothing is done and the view is not added twice.
            if (mFloatView.getParent() == container) {
                Logger.d(TAG, "====== has attach to current activity");
                return;
            }

            // A view can have only one parent, so it is removed from the previous activity's frame
            // before being added here.
            if (mFloatView.getParent() != null) {
                ((ViewGroup) mFloatView.getParent()).removeView(mFloatView);
            }
            container.addView(mFloatView);
        } catch (Exception e) {
            Logger.e(TAG, "==attachToActivity===" + e.getMessage());
        }
    }

    private FrameLayout getActivityRoot(Activity activity) {
        if (activity == null) {
            return null;
        }

        try {
            // android.R.id.content is the activity's content frame; the view is added to it as a
            // child.
            return (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void detachFromActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        Logger.d(TAG, "====detachFromActivity====" + activity);
        FrameLayout container = getActivityRoot(activity);

        detach(container);
    }

    private void detach(FrameLayout container) {
        try {
            Logger.d(TAG, "====detach====");
            // Removes the view only while it is attached, so a view detached earlier is left as it
            // is.
            if (mFloatView != null && container != null && ViewCompat.isAttachedToWindow(mFloatView)) {
                container.removeView(mFloatView);
            }
        } catch (Exception e) {
            Logger.e(TAG, "=====detachFromActivity Exception===" + e.getMessage());
        }
    }

    private Application.ActivityLifecycleCallbacks initActivityLifecycleCallbacks() {
        return new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Logger.d(TAG, "====attachToActivity====" + activity);
                // Every resume replaces the reference, so clicks and registerFloatView always act
                // on the foreground activity.
                mCurActivity = new WeakReference<>(activity);
                attachToActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Pausing detaches the view, forgets the activity and closes any dialog, so
                // nothing stays tied to a backgrounded activity.
                detachFromActivity(activity);
                if (mCurActivity != null) {
                    mCurActivity.clear();
                }
                mCurActivity = null;
                if (mDevToolDialog != null) {
                    mDevToolDialog.dismiss();
                }
                mDevToolDialog = null;
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        };
    }

    private FrameLayout.LayoutParams getParams() {
        // Starts the view at the bottom-right corner with 40-pixel right and 250-pixel bottom
        // margins; the left and top margins keep their defaults.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
        layoutParams.setMargins(
                layoutParams.leftMargin,
                layoutParams.topMargin,
                40,
                250);
        return layoutParams;
    }
}
