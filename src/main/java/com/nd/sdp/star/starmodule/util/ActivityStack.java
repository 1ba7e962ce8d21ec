/*
 * Static registry of live activities, held by weak references in creation order and filled by
 * lifecycle callbacks that attach installs. Lookups walk the list with RefIterator, which skips
 * and prunes entries whose activity has been collected or is finishing, so finishes and queries
 * see only running activities. Creating an activity whose class carries @Singleton first finishes
 * any live instance of that class or its subclasses. Methods that touch the list are static
 * synchronized and share the class lock.
 */
package com.nd.sdp.star.starmodule.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Singleton;

/**
 * 以弱引用记录当前存活的Activity。
 * 标注了@Singleton的Activity创建时，会先结束同类的已有实例再加入。
 */
public abstract class ActivityStack {
    /**
     * The oldest entry is at the head and the newest at the tail, so descending iteration visits
     * the newest first.
     */
    private static final LinkedList<WeakReference<Activity>> list = new LinkedList<>();
    /**
     * A single instance, so attach can unregister it before registering and avoid receiving each
     * callback twice.
     */
    private static final ActivityLifecycle activityLifecycle = new ActivityLifecycle();
    private static WeakReference<Application> mApplication;

    /**
     * Only the first call for an Application, or a call with a different Application, installs the
     * callbacks; an activity passed as the context is also recorded if it is not finishing.
     */
    public static synchronized void attach(Context context) {
        Application application = (Application) context.getApplicationContext();
        if (mApplication == null || mApplication.get() != application) {
            mApplication = new WeakReference<>(application);
            // Unregistering first keeps the callbacks from being registered twice.
            application.unregisterActivityLifecycleCallbacks(activityLifecycle);
            application.registerActivityLifecycleCallbacks(activityLifecycle);
            if (context instanceof Activity) {
                Activity activity = ((Activity) context);
                if(!activity.isFinishing()){
                    add(activity);
                }
            }
        }
    }

    public static synchronized void add(Activity activity) {
        // The add is skipped if the activity is already listed, and the walk also drops dead
        // entries.
        for (Iterator<Activity> iterator = new RefIterator(list.descendingIterator()); iterator.hasNext(); ) {
            if (activity.equals(iterator.next())) {
                return;
            }
        }
        list.add(new WeakReference<>(activity));
    }

    public static synchronized void remove(Activity activity) {
        // Uses the raw iterator so the matching reference itself can be removed.
        for (Iterator<WeakReference<Activity>> it = list.descendingIterator(); it.hasNext(); ) {
            WeakReference<Activity> reference = it.next();
            if (reference == null) {
                continue;
            }

            if (activity.equals(reference.get())) {
                it.remove();
                // Clearing the reference makes any other holder of it see null.
                reference.clear();
                return;
            }
        }
    }

    /**
     * Finishes every live activity whose class is clz or a subclass; their entries stay until the
     * activity is destroyed or the entry is pruned.
     */
    public static synchronized <T extends Activity> void finish(Class<T> clz) {
        for (Iterator<Activity> it = new RefIterator(list.descendingIterator()); it.hasNext(); ) {
            Activity activity = it.next();
            if (clz.isAssignableFrom(activity.getClass())) {
                activity.finish();
            }
        }
    }

    /**
     * The inverse of finish: it finishes every live activity that is not of clz's type.
     */
    public static synchronized <T extends Activity> void finishWithout(Class<T> clz) {
        for (Iterator<Activity> it = new RefIterator(list.descendingIterator()); it.hasNext(); ) {
            Activity activity = it.next();
            if (!clz.isAssignableFrom(activity.getClass())) {
                activity.finish();
            }
        }
    }

    /**
     * A plain loop that finishes each activity still alive and not already finishing, then empties
     * the list at once.
     */
    public static synchronized void finishAll() {
        for (WeakReference<Activity> reference : list) {
            if (reference != null) {
                Activity activity = reference.get();
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
        list.clear();
    }

    /**
     * Returns the oldest live activity of the type, or null if none exists.
     */
    public static synchronized <T extends Activity> T getFirst(Class<T> clz) {
        for (Iterator<Activity> it = new RefIterator(list.iterator()); it.hasNext(); ) {
            Activity activity = it.next();
            if (clz.isAssignableFrom(activity.getClass())) {
                return (T) activity;
            }
        }
        return null;
    }

    /**
     * Returns the newest live activity of the type, or null if none exists.
     */
    public static synchronized <T extends Activity> T getLast(Class<T> clz) {
        for (Iterator<Activity> it = new RefIterator(list.descendingIterator()); it.hasNext(); ) {
            Activity activity = it.next();
            if (clz.isAssignableFrom(activity.getClass())) {
                return (T) activity;
            }
        }
        return null;
    }

    /**
     * Returns all live activities of the type, oldest first, in a new list that is empty when none
     * match.
     */
    public static synchronized <T extends Activity> List<T> getAll(Class<T> clz) {
        List<T> temp = new ArrayList<>();
        for (Iterator<Activity> it = new RefIterator(list.iterator()); it.hasNext(); ) {
            Activity activity = it.next();
            if (clz.isAssignableFrom(activity.getClass())) {
                temp.add((T) activity);
            }
        }
        return temp;
    }

    @Deprecated
    public static boolean isAppVisible() {
        return AppVisibleListener.getInstance().isAppVisible();
    }

    @Deprecated
    public static void runOnAppVisible(Runnable runnable) {
        AppVisibleListener.getInstance().runOnAppVisible(runnable);
    }

    /**
     * Turns an iterator of references into one of activities. hasNext looks ahead and caches the
     * next live, non-finishing activity in activity, and next hands it over and clears the cache.
     * Call hasNext before each next, as the loops here do, or next returns null.
     */
    private static class RefIterator implements Iterator<Activity> {
        private Activity activity;
        private Iterator<? extends Reference<Activity>> mIterator;

        public RefIterator(Iterator<? extends Reference<Activity>> parentIt) {
            mIterator = parentIt;
        }

        @Override
        public boolean hasNext() {
            if (activity != null) {
                return true;
            }

            while (mIterator.hasNext()) {
                Reference<Activity> reference = mIterator.next();
                if (reference == null) {
                    // Removing through the backing iterator prunes the shared list during the
                    // walk.
                    mIterator.remove();
                    continue;
                }

                activity = reference.get();
                // A cleared reference or a finishing activity is removed from the list as the walk
                // passes it.
                if (activity != null && !activity.isFinishing()) {
                    return true;
                } else {
                    mIterator.remove();
                }
            }
            return false;
        }

        @Override
        public Activity next() {
            Activity tem = activity;
            activity = null;
            return tem;
        }

        @Override
        public void remove() {
            mIterator.remove();
        }
    }


    private static class ActivityLifecycle implements Application.ActivityLifecycleCallbacks{

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // finish also matches subclasses, and the new activity is not listed yet, so it is not
            // finished itself.
            if (activity.getClass().getAnnotation(Singleton.class) != null) {
                finish(activity.getClass());
            }

            add(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Drops the entry so a destroyed activity leaves the list right away.
            remove(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }

}
