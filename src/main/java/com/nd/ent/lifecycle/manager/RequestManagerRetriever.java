package com.nd.ent.lifecycle.manager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.nd.ent.lifecycle.utils.Util;

/**
 * Registers listeners with the lifecycle of a page: a headless fragment is added to the page once
 * and shared by its listeners. Off the main thread, or for the application context, the listener
 * is started at once and never stopped.
 */
public class RequestManagerRetriever {

    static final String FRAGMENT_TAG = "com.nd.ent.lifecycle.manager";

    public void get(Context context, LifecycleListener listener) {
        if (Util.isOnMainThread()) {
            if (context instanceof FragmentActivity) {
                get((FragmentActivity) context, listener);
                return;
            } else if (context instanceof Activity) {
                get((Activity) context, listener);
                return;
            } else if (context instanceof ContextWrapper && ((ContextWrapper) context).getBaseContext() != null
                    && ((ContextWrapper) context).getBaseContext() != context) {
                get(((ContextWrapper) context).getBaseContext(), listener);
                return;
            }
        }
        listener.onStart();
    }

    public void get(FragmentActivity activity, LifecycleListener listener) {
        if (Util.isOnBackgroundThread()) {
            listener.onStart();
            return;
        }
        supportLifecycle(activity.getSupportFragmentManager()).addListener(listener);
    }

    public void get(Fragment fragment, LifecycleListener listener) {
        if (Util.isOnBackgroundThread() || fragment.getActivity() == null) {
            listener.onStart();
            return;
        }
        supportLifecycle(fragment.getChildFragmentManager()).addListener(listener);
    }

    public void get(Activity activity, LifecycleListener listener) {
        if (activity instanceof FragmentActivity) {
            get((FragmentActivity) activity, listener);
            return;
        }
        if (Util.isOnBackgroundThread()) {
            listener.onStart();
            return;
        }
        frameworkLifecycle(activity.getFragmentManager()).addListener(listener);
    }

    public void get(android.app.Fragment fragment, LifecycleListener listener) {
        if (Util.isOnBackgroundThread() || fragment.getActivity() == null) {
            listener.onStart();
            return;
        }
        frameworkLifecycle(fragment.getChildFragmentManager()).addListener(listener);
    }

    private Lifecycle supportLifecycle(FragmentManager fm) {
        LifecycleFragment fragment = (LifecycleFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new LifecycleFragment();
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        return fragment.lifecycle;
    }

    @SuppressWarnings("deprecation")
    private Lifecycle frameworkLifecycle(android.app.FragmentManager fm) {
        FrameworkLifecycleFragment fragment = (FrameworkLifecycleFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new FrameworkLifecycleFragment();
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        return fragment.lifecycle;
    }
}
