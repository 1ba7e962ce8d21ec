/*
 * Tracks the app's live activities in a stack of soft references, kept current from the
 * application's activity lifecycle callbacks, and records whether an activity is currently
 * resumed. Before a new activity is pushed, it is checked against the stacked ones. When both opt
 * into single-top behaviour and show the same chat fragment class for the same contact, the older
 * one and everything above it are finished. Callers must call init once so that the callbacks get
 * registered.
 */
package com.nd.module_im.common.singleton;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.torsavio.smartbaseutils.utils.ListUtils;
import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;
import com.nd.android.im.extend.interfaces.IActivityFinishIntercept;
import com.nd.module_im.im.activity.ChatActivity;
import com.nd.smartcan.accountclient.UCManager;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.Stack;

public enum ActivityStackManager implements Application.ActivityLifecycleCallbacks {
    INSTANCE;
    /**
     * Set true on each resume and false on each pause, so it only tells whether some activity sits
     * between onResume and onPause; moving between two activities of the app passes briefly
     * through false.
     */
    private boolean mAppForeground;
    /**
     * The bottom holds the oldest created activity; soft references can be cleared by the garbage
     * collector, so every reader must handle get() returning null.
     */
    private final Stack<SoftReference<Activity>> mActivityStack = new Stack<>();

    ActivityStackManager() {
        mAppForeground = false;
    }

    public void init(Context context) {
        Context application = context.getApplicationContext();
        // Registration happens only when the application context is an Application; otherwise
        // nothing is tracked and the stack stays empty.
        if (application instanceof Application) {
            ((Application) application).registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Log.i("ActivityStackManager", "onActivityCreated:" + activity);
        // The duplicate check runs before the push, so the new activity can never match itself.
        dealChatActivitySingleTop(activity);
        mActivityStack.push(new SoftReference<>(activity));
    }

    private void dealChatActivitySingleTop(Activity activity) {

        if (!singleTop(activity)) {
            return;
        }

        Intent intent = activity.getIntent();
        final Class targetFragmentClass = ChatActivity.getChatFragmentClass(intent);
        if (targetFragmentClass == null) {
            return;
        }
        String targetContactId = intent.getStringExtra("contactId");
        // Scans from the bottom, so the oldest match wins; a cleared reference yields null, which
        // singleTop(Object) rejects because null is no instance of ISingleTop.
        for (int i = 0; i < mActivityStack.size(); i++) {

            Activity a = mActivityStack.get(i).get();
            if (!singleTop(a)) {
                continue;
            }

            String contactId = a.getIntent().getStringExtra("contactId");
            Class fragmentClass = ChatActivity.getChatFragmentClass(a.getIntent());
            // Contact ids compare null-safely, so two intents that both lack the id still match;
            // the fragment classes must be the same Class object.
            if (!TextUtils.equals(targetContactId, contactId) || !(targetFragmentClass == fragmentClass)) {
                continue;
            }
            singleTop(i);
            break;
        }
    }

    private boolean singleTop(Object o) {
        return (o instanceof ISingleTop) && ((ISingleTop) o).isSingleTop();
    }

    public Stack<Activity> getActivityStack() {
        Stack<Activity> activities = new Stack<>();
        for(SoftReference<Activity> ref : mActivityStack){
            Activity a = ref.get();
            if(a == null){
                continue;
            }
            activities.add(a);
        }
        return activities;
    }

    /**
     * 将栈中从arg位置（含）到栈顶的所有Activity出栈并finish
     */
    private void singleTop(int arg) {
        // Pops size minus arg entries, with the count fixed before popping since pop shrinks the
        // stack: with five entries and arg 2, three pops remove indices 4, 3 and 2, finishing each
        // activity still reachable.
        for (int i = 0, size = mActivityStack.size() - arg; i < size; i++) {
            SoftReference<Activity> activityRef = mActivityStack.pop();
            Activity a = activityRef != null ? activityRef.get(): null;
            if (a != null) {
                a.finish();
            }
        }
    }

    public void onActivityResumed(Activity activity) {
        this.mAppForeground = true;
    }

    public void onActivityPaused(Activity activity) {
        this.mAppForeground = false;
    }

    private void removeDestoryActivity(Activity activity) {

        // Iterates over a copy because removing from the stack while iterating it would throw
        // ConcurrentModificationException.
        Stack<SoftReference<Activity>> tempStack = new Stack<>();
        tempStack.addAll(mActivityStack);
        for (SoftReference<Activity> activityRef : tempStack) {
            Activity a = activityRef.get();
            if ((a == null) || (a == activity)) {
                //引用已被回收或正是被销毁的Activity，都应该清除
                mActivityStack.remove(activityRef);
            }
        }
    }

    public void onActivityDestroyed(Activity activity) {
        removeDestoryActivity(activity);
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public boolean isAppForeground() {
        return mAppForeground;
    }

    @Deprecated
    public boolean isAppSentToBackground() {
        return !isAppForeground();
    }

    /**
     * Each live activity is offered to every interceptor the service loader returns; an
     * interceptor answering false makes it finish, true keeps it. With no interceptors nothing is
     * finished, and a null interceptor ends the whole pass at once.
     */
    public void closeAllActivitys() {
        if (mActivityStack.isEmpty()) {
            return;
        }
        List<IActivityFinishIntercept> interceptList = ServiceLoaderUtils.getFromServiceLoader(IActivityFinishIntercept.class);
        Stack<SoftReference<Activity>> tempStack = new Stack<>();
        tempStack.addAll(mActivityStack);
        for (SoftReference<Activity> activityRef : tempStack) {
            Activity a = activityRef.get();
            if (a == null) {
                continue;
            }
            if (!ListUtils.isEmpty(interceptList)) {
                for (IActivityFinishIntercept intercept : interceptList) {
                    if (intercept == null) {
                        return;
                    } else {
                        boolean result = intercept.intercept(UCManager.getInstance().isGuest(), a);
                        if (!result) {
                            a.finish();
                        } else {
                            Log.v("ActivityStackManager", intercept.getClass().getName() + " receive");
                        }
                    }
                }
            }
        }
    }
}
