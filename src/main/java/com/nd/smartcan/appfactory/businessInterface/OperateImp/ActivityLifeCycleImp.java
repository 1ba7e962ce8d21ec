/*
 * Forwards activity lifecycle events to two observer lists held by AppFactory. The common list
 * hears about every context. The container list is told only when the context implements
 * IContainInterface. Each callback first returns early if both lists are null or empty. Otherwise
 * it reads both list references on the calling thread and posts a Runnable to the AppFactory UI
 * handler. That Runnable walks the common list, then the container list, while holding the
 * AppFactory class lock. Null entries are logged and skipped, and an exception from one observer
 * is logged without stopping the rest.
 */
package com.nd.smartcan.appfactory.businessInterface.OperateImp;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.IActivityLifeCycle;
import com.nd.smartcan.appfactory.businessInterface.IContainInterface;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;

/**
 * 实现在activity 生命周期的接口
 */
public class ActivityLifeCycleImp implements IActivityLifeCycle {
    /**
     * Log tag for every error and debug message written while notifying observers.
     */
    private final String TAG = "IActivityLifeCycleImp";

    /**
     * Sends the created event to common observers, and to container observers for container
     * contexts; delivery happens later on the UI handler, after this method returns.
     */
    @Override
    public void onCreated(final Context activity) {
        // Posts nothing when notObserver finds both lists null or empty.
        if (notObserver()) {
            return;
        }
        // Both list references are read here and captured by the Runnable, which iterates these
        // same list objects with whatever entries they hold when it runs.
        final ArrayList<IActivityLifeCycle> commonActivityObserverList =  AppFactory.instance().getCommonActivityObserverList();
        final ArrayList<IActivityLifeCycle> containerActivityObserverList =  AppFactory.instance().getContainerActivityObserverList();
        // Posting to the UI handler means observers are called on that handler's thread, even when
        // this method is called from another thread.
        AppFactory.instance().getUiHandler().post(new Runnable() {
            @Override
            public void run() {
                // Both loops run under the AppFactory class lock, keeping out other code that
                // locks the same class while the lists are walked.
                synchronized (AppFactory.class) {
                    //插件层的 Activity 生命周期转发
                    if (commonActivityObserverList != null && !commonActivityObserverList.isEmpty()) {
                        // Observers must not add to or remove from this list inside their
                        // callback: the for-each iterator would then throw, and that throw is not
                        // inside the try.
                        for (IActivityLifeCycle activityObserver : commonActivityObserverList) {
                            if (activityObserver != null) {
                                // Each call has its own try, so one failing observer is logged
                                // with its message and the remaining observers still get the
                                // event.
                                try {
                                    activityObserver.onCreated(activity);
                                } catch (Exception e) {
                                    Logger.e(TAG, "ActivityObserver onCreated notify---------" + e.getMessage());
                                }
                            } else {
                                // Null entries are tolerated: they are logged at debug level and
                                // skipped.
                                Logger.d(TAG, "ActivityObserver onCreated notify----element is null-----");
                            }
                        }
                    }
                    //基层的 Activity 生命周期转发
                    if (activity instanceof IContainInterface && containerActivityObserverList != null && !containerActivityObserverList.isEmpty()) {
                        // Reached only for IContainInterface contexts with a non-empty container
                        // list. With one common and one container observer, a plain context
                        // notifies just the common one, while a container context notifies both,
                        // common first.
                        for (IActivityLifeCycle activityObserver : containerActivityObserverList) {
                            if (activityObserver != null) {
                                try {
                                    activityObserver.onCreated(activity);
                                } catch (Exception e) {
                                    Logger.e(TAG, "ActivityObserver onCreated notify---------" + e.getMessage());
                                }
                            } else {
                                Logger.d(TAG, "ActivityObserver onCreated notify----element is null-----");
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns null; this dispatcher gives itself no name.
     */
    @Override
    public String getName() {
        return null;
    }

    /**
     * Same dispatch as onCreated but calls onStarted; the early return, captured lists, UI-thread
     * post and lock work the same way.
     */
    @Override
    public void onStarted(final Context activity) {
        if (notObserver()) {
            return;
        }
        final ArrayList<IActivityLifeCycle> commonActivityObserverList =  AppFactory.instance().getCommonActivityObserverList();
        final ArrayList<IActivityLifeCycle> containerActivityObserverList =  AppFactory.instance().getContainerActivityObserverList();
        AppFactory.instance().getUiHandler().post(new Runnable() {
            @Override
            public void run() {
                synchronized (AppFactory.class) {
                    // Common observers receive onStarted for every context, container or not.
                    if (commonActivityObserverList != null && !commonActivityObserverList.isEmpty()) {
                        for (IActivityLifeCycle activityObserver : commonActivityObserverList) {
                            if (activityObserver != null) {
                                try {
                                    activityObserver.onStarted(activity);
                                } catch (Exception e) {
                                    Logger.e(TAG, "ActivityObserver onStarted notify---------" + e.getMessage());
                                }
                            } else {
                                Logger.d(TAG, "ActivityObserver onStarted notify----element is null-----");
                            }
                        }
                    }
                    //基层的 Activity 生命周期转发
                    if (activity instanceof IContainInterface && containerActivityObserverList != null && !containerActivityObserverList.isEmpty()) {
                        // Container observers are reached only for IContainInterface contexts.
                        for (IActivityLifeCycle activityObserver : containerActivityObserverList) {
                            if (activityObserver != null) {
                                try {
                                    activityObserver.onStarted(activity);
                                } catch (Exception e) {
                                    Logger.e(TAG, "ActivityObserver onStarted notify---------" + e.getMessage());
                                }
                            } else {
                                Logger.d(TAG, "ActivityObserver onStarted notify----element is null-----");
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Forwards resumed events with the same two-stage pattern: the common list for all contexts,
     * then the container list for container contexts.
     */
    @Override
    public void onResumed(final Context activity) {
        if (notObserver()) {
            return;
        }
        final ArrayList<IActivityLifeCycle> commonActivityObserverList =  AppFactory.instance().getCommonActivityObserverList();
        final ArrayList<IActivityLifeCycle> containerActivityObserverList =  AppFactory.instance().getContainerActivityObserverList();
        // Each event is posted as its own message, so events called in sequence from one thread,
        // such as a resume then a pause, reach observers in that sequence.
        AppFactory.instance().getUiHandler().post(new Runnable() {
            @Override
            public void run() {
                synchronized (AppFactory.class) {
                    if (commonActivityObserverList != null && !commonActivityObserverList.isEmpty()) {
                        for (IActivityLifeCycle activityObserver : commonActivityObserverList) {
                            if (activityObserver != null) {
                                try {
                                    activityObserver.onResumed(activity);
                                } catch (Exception e) {
                                    Logger.e(TAG, "ActivityObserver onResumed notify---------" + e.getMessage());
                                }
                            } else {
                                Logger.d(TAG, "ActivityObserver onResumed notify----element is null-----");
                            }
                        }
                    }
                    //基层的 Activity 生命周期转发
                    if (activity instanceof IContainInterface && containerActivityObserverList != null && !containerActivityObserverList.isEmpty()) {
                        for (IActivityLifeCycle activityObserver : containerActivityObserverList) {
                            if (activityObserver != null) {
                                try {
                                    activityObserver.onResumed(activity);
                                } catch (Exception e) {
                                    Logger.e(TAG, "ActivityObserver onResumed notify---------" + e.getMessage());
                                }
                            } else {
                                Logger.d(TAG, "ActivityObserver onResumed notify----element is null-----");
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Forwards paused events; an observer throwing here is only logged, so the others are still
     * notified.
     */
    @Override
    public void onPaused(final Context activity) {
        if (notObserver()) {
            return;
        }
        final ArrayList<IActivityLifeCycle> commonActivityObserverList =  AppFactory.instance().getCommonActivityObserverList();
        final ArrayList<IActivityLifeCycle> containerActivityObserverList =  AppFactory.instance().getContainerActivityObserverList();
        AppFactory.instance().getUiHandler().post(new Runnable() {
            @Override
            public void run() {
                synchronized (AppFactory.class) {
                    if (commonActivityObserverList != null && !commonActivityObserverList.isEmpty()) {
                        for (IActivityLifeCycle activityObserver : commonActivityObserverList) {
                            if (activityObserver != null) {
                                try {
                                    activityObserver.onPaused(activity);
                                } catch (Exception e) {
                                    Logger.e(TAG, "ActivityObserver onPaused notify---------" + e.getMessage());
                                }
                            } else {
                                Logger.d(TAG, "ActivityObserver onPaused notify----element is null-----");
                            }
                        }
                    }
                    //基层的 Activity 生命周期转发
                    if (activity instanceof IContainInterface && containerActivityObserverList != null && !containerActivityObserverList.isEmpty()) {
                        for (IActivityLifeCycle activityObserver : containerActivityObserverList) {
                            if (activityObserver != null) {
                                try {
                                    activityObserver.onPaused(activity);
                                } catch (Exception e) {
                                    Logger.e(TAG, "ActivityObserver onPaused notify---------" + e.getMessage());
                                }
                            } else {
                                Logger.d(TAG, "ActivityObserver onPaused notify----element is null-----");
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Forwards stopped events using the same early exit, post and lock as the other callbacks.
     */
    @Override
    public void onStopped(final Context activity) {
        if (notObserver()) {
            return;
        }
        final ArrayList<IActivityLifeCycle> commonActivityObserverList =  AppFactory.instance().getCommonActivityObserverList();
        final ArrayList<IActivityLifeCycle> containerActivityObserverList =  AppFactory.instance().getContainerActivityObserverList();
        AppFactory.instance().getUiHandler().post(new Runnable() {
            @Override
            public void run() {
                synchronized (AppFactory.class) {
                    if (commonActivityObserverList != null && !commonActivityObserverList.isEmpty()) {
                        for (IActivityLifeCycle activityObserver : commonActivityObserverList) {
                            if (activityObserver != null) {
                                try {
                                    activityObserver.onStopped(activity);
                                } catch (Exception e) {
                                    Logger.e(TAG, "ActivityObserver onStopped notify---------" + e.getMessage());
                                }
                            } else {
                                Logger.d(TAG, "ActivityObserver onStopped notify----element is null-----");
                            }
                        }
                    }
                    //基层的 Activity 生命周期转发
                    if (activity instanceof IContainInterface && containerActivityObserverList != null && !containerActivityObserverList.isEmpty()) {
                        // An observer present in both lists is called twice for a container
                        // context, once from each loop.
                        for (IActivityLifeCycle activityObserver : containerActivityObserverList) {
                            if (activityObserver != null) {
                                try {
                                    activityObserver.onStopped(activity);
                                } catch (Exception e) {
                                    Logger.e(TAG, "ActivityObserver onStopped notify---------" + e.getMessage());
                                }
                            } else {
                                Logger.d(TAG, "ActivityObserver onStopped notify----element is null-----");
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Forwards destroyed events; because delivery goes through the UI handler, observers get the
     * context only after this method has returned to its caller.
     */
    @Override
    public void onDestroyed(final Context activity) {
        if (notObserver()) {
            return;
        }
        final ArrayList<IActivityLifeCycle> commonActivityObserverList =  AppFactory.instance().getCommonActivityObserverList();
        final ArrayList<IActivityLifeCycle> containerActivityObserverList =  AppFactory.instance().getContainerActivityObserverList();
        AppFactory.instance().getUiHandler().post(new Runnable() {
            @Override
            public void run() {
                synchronized (AppFactory.class) {
                    if (commonActivityObserverList != null && !commonActivityObserverList.isEmpty()) {
                        for (IActivityLifeCycle activityObserver : commonActivityObserverList) {
                            if (activityObserver != null) {
                                try {
                                    activityObserver.onDestroyed(activity);
                                } catch (Exception e) {
                                    Logger.e(TAG, "ActivityObserver onDestroyed notify---------" + e.getMessage());
                                }
                            } else {
                                Logger.d(TAG, "ActivityObserver onDestroyed notify----element is null-----");
                            }
                        }
                    }
                    //基层的 Activity 生命周期转发
                    if (activity instanceof IContainInterface && containerActivityObserverList != null && !containerActivityObserverList.isEmpty()) {
                        for (IActivityLifeCycle activityObserver : containerActivityObserverList) {
                            if (activityObserver != null) {
                                try {
                                    activityObserver.onDestroyed(activity);
                                } catch (Exception e) {
                                    Logger.e(TAG, "ActivityObserver onDestroyed notify---------" + e.getMessage());
                                }
                            } else {
                                Logger.d(TAG, "ActivityObserver onDestroyed notify----element is null-----");
                            }
                        }
                    }
                }
            }
        });
    }



    /**
     * 判定是否有观察者
     *
     * @return false 表述有添加观察者， true 表述没有观察者
     */
    private boolean notObserver() {
        // Each flag starts true and turns false only when its list is non-null and has at least
        // one entry.
        boolean isCommonEmpty = true;
        ArrayList<IActivityLifeCycle> commonActivityObserverList = AppFactory.instance().getCommonActivityObserverList();
        ArrayList<IActivityLifeCycle> containerActivityObserverList = AppFactory.instance().getContainerActivityObserverList();
        if (commonActivityObserverList != null && !commonActivityObserverList.isEmpty()) {
            isCommonEmpty = false;
        }

        boolean isContainerEmpty = true;
        if (containerActivityObserverList != null && !containerActivityObserverList.isEmpty()) {
            isContainerEmpty = false;
        }
        // True only when neither list has entries. A null common list plus one container observer
        // gives false, so a post happens even for a non-container context, whose Runnable then
        // finds nothing to call.
        return isCommonEmpty && isContainerEmpty;
    }
}
