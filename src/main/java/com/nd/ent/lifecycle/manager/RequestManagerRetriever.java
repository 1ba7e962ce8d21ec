package com.nd.ent.lifecycle.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.nd.ent.lifecycle.utils.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * 把生命周期监听器挂到对应页面上：FragmentActivity 和 Fragment 通过一个无界面的 Fragment 跟随页面，
 * 其他情况(应用 context、普通 Activity、后台线程)跟随应用，只会收到 onStart。
 */
public class RequestManagerRetriever {
    static final String FRAGMENT_TAG = "com.nd.ent.lifecycle.manager";

    private final Lifecycle mApplicationLifecycle = new ApplicationLifecycle();
    // 已提交、还没加到 FragmentManager 上的 Fragment（页面可能正在执行事务，不能立即提交）
    private final Map<FragmentManager, SupportLifecycleFragment> mPendingFragments = new HashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public void get(Context context, LifecycleListener listener) {
        if (context == null) {
            throw new IllegalArgumentException("You cannot start a load on a null Context");
        }
        if (Util.isOnMainThread() && !(context instanceof Application)) {
            if (context instanceof FragmentActivity) {
                get((FragmentActivity) context, listener);
                return;
            }
            if (context instanceof Activity) {
                get((Activity) context, listener);
                return;
            }
            if (context instanceof ContextWrapper) {
                get(((ContextWrapper) context).getBaseContext(), listener);
                return;
            }
        }
        mApplicationLifecycle.addListener(listener);
    }

    public void get(FragmentActivity activity, LifecycleListener listener) {
        if (Util.isOnBackgroundThread()) {
            get(activity.getApplicationContext(), listener);
            return;
        }
        getFragment(activity.getSupportFragmentManager()).getVitaLifecycle().addListener(listener);
    }

    public void get(Fragment fragment, LifecycleListener listener) {
        if (fragment.getActivity() == null) {
            throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
        }
        if (Util.isOnBackgroundThread()) {
            get(fragment.getActivity().getApplicationContext(), listener);
            return;
        }
        getFragment(fragment.getChildFragmentManager()).getVitaLifecycle().addListener(listener);
    }

    /**
     * A plain Activity has no support fragment manager: the listener follows the application.
     */
    public void get(Activity activity, LifecycleListener listener) {
        mApplicationLifecycle.addListener(listener);
    }

    public void get(android.app.Fragment fragment, LifecycleListener listener) {
        mApplicationLifecycle.addListener(listener);
    }

    private SupportLifecycleFragment getFragment(FragmentManager fm) {
        SupportLifecycleFragment current = (SupportLifecycleFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (current == null) {
            current = mPendingFragments.get(fm);
        }
        if (current == null) {
            current = new SupportLifecycleFragment();
            // Kept as pending until the commit runs, so that a second listener added in the same frame finds the same
            // fragment.
            mPendingFragments.put(fm, current);
            fm.beginTransaction().add(current, FRAGMENT_TAG).commitAllowingStateLoss();
            final FragmentManager pendingFm = fm;
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mPendingFragments.remove(pendingFm);
                }
            });
        }
        return current;
    }
}
