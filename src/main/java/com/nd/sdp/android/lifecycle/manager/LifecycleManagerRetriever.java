package com.nd.sdp.android.lifecycle.manager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.nd.sdp.android.lifecycle.util.Util;

import java.util.Collections;
import java.util.Set;

/**
 * Finds or makes the LifecycleManager of an Activity or Fragment: a headless fragment added to it
 * carries the manager and its lifecycle. Off the main thread, or for a plain context, the
 * application's manager is used.
 */
public class LifecycleManagerRetriever {
    private static final String FRAGMENT_TAG = "com.nd.sdp.android.lifecycle.manager";
    private static final LifecycleManagerRetriever INSTANCE = new LifecycleManagerRetriever();

    private volatile LifecycleManager applicationManager;

    public static LifecycleManagerRetriever get() {
        return INSTANCE;
    }

    public LifecycleManager get(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("You cannot start a load on a null Context");
        }
        if (Util.isOnMainThread()) {
            Context current = context;
            while (current instanceof ContextWrapper) {
                if (current instanceof FragmentActivity) {
                    return get((FragmentActivity) current);
                } else if (current instanceof Activity) {
                    return get((Activity) current);
                }
                current = ((ContextWrapper) current).getBaseContext();
            }
        }
        return getApplicationManager(context);
    }

    public LifecycleManager get(FragmentActivity activity) {
        if (Util.isOnBackgroundThread()) {
            return get(activity.getApplicationContext());
        }
        return supportFragmentGet(activity, activity.getSupportFragmentManager());
    }

    public LifecycleManager get(Fragment fragment) {
        if (fragment.getActivity() == null) {
            throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
        }
        if (Util.isOnBackgroundThread()) {
            return get(fragment.getActivity().getApplicationContext());
        }
        return supportFragmentGet(fragment.getActivity(), fragment.getChildFragmentManager());
    }

    public LifecycleManager get(Activity activity) {
        if (Util.isOnBackgroundThread()) {
            return get(activity.getApplicationContext());
        }
        return fragmentGet(activity, activity.getFragmentManager());
    }

    public LifecycleManager get(android.app.Fragment fragment) {
        if (fragment.getActivity() == null) {
            throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
        }
        if (Util.isOnBackgroundThread()) {
            return get(fragment.getActivity().getApplicationContext());
        }
        return fragmentGet(fragment.getActivity(), fragment.getChildFragmentManager());
    }

    private LifecycleManager getApplicationManager(Context context) {
        if (applicationManager == null) {
            synchronized (this) {
                if (applicationManager == null) {
                    applicationManager = new LifecycleManager(context.getApplicationContext(),
                            new ApplicationLifecycle(), new LifecycleManagerTreeNode() {
                        @Override
                        public Set<LifecycleManager> getDescendants() {
                            return Collections.emptySet();
                        }
                    });
                }
            }
        }
        return applicationManager;
    }

    private LifecycleManager fragmentGet(Context context, android.app.FragmentManager fm) {
        LifecycleManagerFragment current = (LifecycleManagerFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (current == null) {
            current = new LifecycleManagerFragment();
            fm.beginTransaction().add(current, FRAGMENT_TAG).commitAllowingStateLoss();
        }
        LifecycleManager manager = current.getLifecycleManager();
        if (manager == null) {
            manager = new LifecycleManager(context, current.getLifecycle(), current.getTreeNode());
            current.setLifecycleManager(manager);
        }
        return manager;
    }

    private LifecycleManager supportFragmentGet(Context context, FragmentManager fm) {
        SupportLifecycleManagerFragment current = (SupportLifecycleManagerFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (current == null) {
            current = new SupportLifecycleManagerFragment();
            fm.beginTransaction().add(current, FRAGMENT_TAG).commitAllowingStateLoss();
        }
        LifecycleManager manager = current.getLifecycleManager();
        if (manager == null) {
            manager = new LifecycleManager(context, current.getManagerLifecycle(), current.getTreeNode());
            current.setLifecycleManager(manager);
        }
        return manager;
    }
}
