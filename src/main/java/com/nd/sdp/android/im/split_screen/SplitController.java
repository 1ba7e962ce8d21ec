/*
 * Keeps one split controller per FragmentActivity in a static map keyed by the activity's
 * hashCode. newControllable creates and initialises a controller, which sets the activity's
 * content view. It then stores the controller and adds a lifecycle observer that drops the entry,
 * and itself, when the activity is destroyed. getControllable looks the controller up later.
 */
package com.nd.sdp.android.im.split_screen;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.HashMap;

public class SplitController {

    /**
     * An entry lives until its activity's ON_DESTROY; getControllable returns null before
     * newControllable has run for that activity or after the destroy.
     */
    private static HashMap<Integer, ISplitControllable> sControllers = new HashMap<>();

    public static ISplitControllable newControllable(FragmentActivity activity) {
        ISplitControllable controllable = new SplitControllerImpl();
        controllable.init(activity);
        sControllers.put(activity.hashCode(), controllable);
        addObserver(activity);
        return controllable;
    }

    public static ISplitControllable getControllable(FragmentActivity activity) {
        if (activity == null) {
            return null;
        }
        return sControllers.get(activity.hashCode());
    }

    private static void addObserver(FragmentActivity activity) {
        LifecycleObserver observer = new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy(LifecycleOwner owner) {
                if (owner instanceof FragmentActivity) {
                    FragmentActivity activity = (FragmentActivity) owner;
                    sControllers.remove(activity.hashCode());
                    activity.getLifecycle().removeObserver(this);
                }
            }
        };
        activity.getLifecycle().addObserver(observer);
    }

}
