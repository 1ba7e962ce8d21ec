package com.nd.ele.android.view.base.lazy;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * <p>Title: LazyInitManager</p>
 * <p>Description: 初始化管理</p>
 */


public class LazyInitManager {
    public static final String KEY_GLOBAL = "_global";           // 全局初始化总量的Key
    public static final String KEY_NONE = "__none";              // 不设置初始化量的Key

    /**
     * A map for lazy init work, keyed by component name.
     */
    private static final Map<String, LazyWork> sLazyWorkMap = new HashMap<String, LazyWork>();

    /**
     * Set a lazy work for Activity.
     * @param key when use {@link LazyActivityPageDelegate}, it is activity name;when use {@link LazyFragmentPageDelegate}, it is activity name + fragment name.
     * @param c   lazy work.
     */
    public static void putReadyObservable(String key, Observable<?> c) {
        // Replaces any earlier entry for the key with a new LazyWork whose done flag starts false.
        sLazyWorkMap.put(key, new LazyWork(c));
    }

    /**
     * Get a lazy work for Activity.
     * @param key when use {@link LazyActivityPageDelegate}, it is activity name;when use {@link LazyFragmentPageDelegate}, it is activity name + fragment name.
     * @return lazy init work.
     */
    public static LazyWork getLazyWork(String key) {
        return sLazyWorkMap.get(key);
    }

    /**
     * Get genenral lazy init work.
     * @return lazy init work.
     */
    public static LazyWork getGlobal() {
        // The same lookup as getLazyWork(KEY_GLOBAL).
        return sLazyWorkMap.get(KEY_GLOBAL);
    }


    /**
     * <p>Title: LazyWork</p>
     * <p>Description: 一堆初始任务的管理</p>
     */
    public static class LazyWork {

        Observable<?> mWork;
        boolean mHasDone = false;

        public LazyWork(Observable<?> c) {
            mWork = c;
        }

        /**
         * Check whether initial work done;
         * @return yes for has done, otherwise for no.
         */
        public boolean isHasDone() {
            return mHasDone;
        }

        /**
         * Get initial work {@link Observable}.
         * @return work
         */
        public Observable<?> getWork() {
            // Every call wraps the source anew, and each subscription subscribes mWork again. The
            // done flag is set on the first emitted item. A work that completes without emitting
            // never counts as done.
            return mWork.map(new Func1<Object, Object>() {

                @Override
                public Object call(Object t) {
                    mHasDone = true;
                    return t;
                }
            });
        }

    }
}
