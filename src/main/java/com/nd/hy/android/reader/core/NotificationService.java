package com.nd.hy.android.reader.core;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.MotionEvent;

import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginManager;
import com.nd.hy.android.plugin.frame.core.PluginServices;
import com.nd.hy.android.reader.core.listener.OnDocLoadingListener;
import com.nd.hy.android.reader.core.listener.OnDocOpenListener;
import com.nd.hy.android.reader.core.listener.OnGestureListener;
import com.nd.hy.android.reader.core.listener.OnPageChangeListener;
import com.nd.hy.android.reader.core.listener.OnPageLoadingListener;
import com.nd.hy.android.reader.core.listener.OnScaleListener;
import com.nd.hy.android.reader.core.listener.OnScrollListener;
import com.nd.hy.android.reader.core.listener.OnToolBarListener;
import com.nd.hy.android.reader.core.model.Document;
import com.nd.hy.android.reader.plugins.ReaderPlugin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Relays reader events to the plugins registered for one app ID: each listener method looks up
 * that app's plugin list through PluginServices and calls the matching method on every plugin in
 * list order. Instances live in a static map keyed by app ID, so newInstance must run before get
 * returns one. Most notifications are posted to a plugin's view and run later on the UI thread;
 * when a plugin has no view, they are called directly. The two before-hooks and onAfterDocOpen are
 * called directly, and the before-hooks return early on the first true. Scale, scroll, gesture and
 * toolbar events reach only plugins that implement the matching listener.
 */
public class NotificationService implements
        OnDocLoadingListener,
        OnDocOpenListener,
        OnPageChangeListener,
        OnPageLoadingListener,
        OnScaleListener,
        OnScrollListener,
        OnGestureListener,
        OnToolBarListener {

    private static final String TAG = NotificationService.class.getSimpleName();
    private String mAppId;
    /**
     * One service per app ID, shared process-wide; an ID never passed to newInstance makes get
     * return null.
     */
    private static Map<String, NotificationService> sNotificationService = new HashMap<>();

    /**
     * Replaces any service already stored for the same ID.
     */
    public static void newInstance(String appId) {
        sNotificationService.put(appId, new NotificationService(appId));
    }

    public static NotificationService get(String appId) {
        return sNotificationService.get(appId);
    }

    /**
     * Private, so every instance is created by newInstance and stored in the map.
     */
    private NotificationService(String appId) {
        mAppId = appId;

    }

    /**
     * The list is looked up on every event rather than cached. It returns null when the app ID has
     * no plugin application or manager, and every caller then returns without notifying anyone.
     */
    private List<Plugin> getPluginList() {
        PluginApplication pluginApplication = PluginServices.getInstance().getPluginApplication(
                mAppId);
        if (pluginApplication == null) {
            return null;
        }
        PluginManager pluginManager = pluginApplication.getPluginManager();
        if (pluginManager == null) {
            return null;
        }
        List<Plugin> pluginList = pluginManager.getPluginList();
        return pluginList;
    }

    @Override
    public void onDocLoadingStart() {
        List<Plugin> pluginList = getPluginList();
        if (pluginList == null) {
            return;
        }
        // The raw double cast lets the list be iterated as ReaderPlugin. The element cast happens
        // as each item is read, so a plugin of another type throws ClassCastException here.
        for (final ReaderPlugin readerPlugin : (List<ReaderPlugin>) (List) pluginList) {
            // View.post queues the call on the UI thread's message loop, so the plugin runs later
            // on the thread that owns its view rather than inside this call.
            if (readerPlugin.getView() != null) {
                readerPlugin.getView().post(new Runnable() {
                    @Override
                    public void run() {
                        readerPlugin.onDocLoadingStart();
                    }
                });
            } else {
                // A plugin with no view is called immediately on the current thread.
                readerPlugin.onDocLoadingStart();
            }
        }
    }

    @Override
    public void onDocLoading(final int loadingProgress) {
        List<Plugin> pluginList = getPluginList();
        if (pluginList == null) {
            return;
        }
        for (final ReaderPlugin readerPlugin : (List<ReaderPlugin>) (List) pluginList) {
            if (readerPlugin.getView() != null) {
                readerPlugin.getView().post(new Runnable() {
                    @Override
                    public void run() {
                        readerPlugin.onDocLoading(loadingProgress);
                    }
                });
            } else {
                readerPlugin.onDocLoading(loadingProgress);
            }
        }
    }

    @Override
    public void onDocLoadingFailed(final Exception e) {
        List<Plugin> pluginList = getPluginList();
        if (pluginList == null) {
            return;
        }
        for (final ReaderPlugin readerPlugin : (List<ReaderPlugin>) (List) pluginList) {
            if (readerPlugin.getView() != null) {
                readerPlugin.getView().post(new Runnable() {
                    @Override
                    public void run() {
                        readerPlugin.onDocLoadingFailed(e);
                    }
                });
            } else {
                readerPlugin.onDocLoadingFailed(e);
            }
        }
    }

    @Override
    public void onDocLoadingComplete(final Document doc) {
        List<Plugin> pluginList = getPluginList();
        if (pluginList == null) {
            return;
        }
        for (final ReaderPlugin readerPlugin : (List<ReaderPlugin>) (List) pluginList) {
            if (readerPlugin.getView() != null) {
                readerPlugin.getView().post(new Runnable() {
                    @Override
                    public void run() {
                        readerPlugin.onDocLoadingComplete(doc);
                    }
                });
            } else {
                readerPlugin.onDocLoadingComplete(doc);
            }
        }
    }

    @Override
    public boolean onBeforePageChanged(int oldPageNumber, int newPageNumber) {
        List<Plugin> pluginList = getPluginList();
        if (pluginList == null) {
            return false;
        }
        for (ReaderPlugin plugin : (List<ReaderPlugin>) (List) pluginList) {
            if (plugin.onBeforePageChanged(oldPageNumber, newPageNumber)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onAfterPageChanged(final int pageNumber) {
        List<Plugin> pluginList = getPluginList();
        if (pluginList == null) {
            return;
        }
        for (final ReaderPlugin readerPlugin : (List<ReaderPlugin>) (List) pluginList) {
            if (readerPlugin.getView() != null) {
                readerPlugin.getView().post(new Runnable() {
                    @Override
                    public void run() {
                        readerPlugin.onAfterPageChanged(pageNumber);
                    }
                });
            } else {
                readerPlugin.onAfterPageChanged(pageNumber);
            }
        }
    }

    @Override
    public void onPageLoadingStart(final int pageNumber) {
        List<Plugin> pluginList = getPluginList();
        if (pluginList == null) {
            return;
        }
        for (final ReaderPlugin readerPlugin : (List<ReaderPlugin>) (List) pluginList) {
            if (readerPlugin.getView() != null) {
                readerPlugin.getView().post(new Runnable() {
                    @Override
                    public void run() {
                        readerPlugin.onPageLoadingStart(pageNumber);
                    }
                });
            } else {
                readerPlugin.onPageLoadingStart(pageNumber);
            }
        }
    }

    @Override
    public void onPageLoading(final int pageNumber) {
        List<Plugin> pluginList = getPluginList();
        if (pluginList == null) {
            return;
        }
        for (final ReaderPlugin readerPlugin : (List<ReaderPlugin>) (List) pluginList) {
            if (readerPlugin.getView() != null) {
                readerPlugin.getView().post(new Runnable() {
                    @Override
                    public void run() {
                        readerPlugin.onPageLoading(pageNumber);
                    }
                });
            } else {
                readerPlugin.onPageLoading(pageNumber);
            }
        }
    }

    @Override
    public void onPageLoadingComplete(final int pageNumber, final Bitmap bitmap) {
        List<Plugin> pluginList = getPluginList();
        if (pluginList == null) {
            return;
        }
        for (final ReaderPlugin readerPlugin : (List<ReaderPlugin>) (List) pluginList) {
            if (readerPlugin.getView() != null) {
                readerPlugin.getView().post(new Runnable() {
                    @Override
                    public void run() {
                        readerPlugin.onPageLoadingComplete(pageNumber, bitmap);
                    }
                });
            } else {
                readerPlugin.onPageLoadingComplete(pageNumber, bitmap);
            }
        }
    }

    @Override
    public void onPageLoadingFailed(final int pageNumber) {
        List<Plugin> pluginList = getPluginList();
        if (pluginList == null) {
            return;
        }
        for (final ReaderPlugin readerPlugin : (List<ReaderPlugin>) (List) pluginList) {
            if (readerPlugin.getView() != null) {
                readerPlugin.getView().post(new Runnable() {
                    @Override
                    public void run() {
                        readerPlugin.onPageLoadingFailed(pageNumber);
                    }
                });
            } else {
                readerPlugin.onPageLoadingFailed(pageNumber);
            }
        }
    }

    @Override
    public boolean onBeforeDocOpen(Document doc, int pageNumber) {
        List<Plugin> pluginList = getPluginList();
        if (pluginList == null) {
            return false;
        }
        for (ReaderPlugin plugin : (List<ReaderPlugin>) (List) pluginList) {
            if (plugin.onBeforeDocOpen(doc, pageNumber)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onAfterDocOpen(Document doc) {
        List<Plugin> pluginList = getPluginList();
        if (pluginList == null) {
            return;
        }
        for (ReaderPlugin plugin : (List<ReaderPlugin>) (List) pluginList) {
            try {
                plugin.onAfterDocOpen(doc);
            } catch (Exception e) {
                // Ignore
            }
        }
    }

    @Override
    public void onDocOpenFailed(final String message) {
        List<Plugin> pluginList = getPluginList();
        if (pluginList == null) {
            return;
        }

        for (final ReaderPlugin readerPlugin : (List<ReaderPlugin>) (List) pluginList) {
            if (readerPlugin.getView() != null) {
                readerPlugin.getView().post(new Runnable() {
                    @Override
                    public void run() {
                        readerPlugin.onDocOpenFailed(message);
                    }
                });
            } else {
                readerPlugin.onDocOpenFailed(message);
            }
        }
    }

    @Override
    public void onScaleBegin() {
        List<Plugin> pluginList = getPluginList();
        if (pluginList == null) {
            return;
        }
        for (ReaderPlugin plugin : (List<ReaderPlugin>) (List) pluginList) {
            if (plugin instanceof OnScaleListener) {
                ((OnScaleListener) plugin).onScaleBegin();
            }
        }
    }

    @Override
    public void onScale() {
        List<Plugin> pluginList = getPluginList();
        if (pluginList == null) {
            return;
        }
        for (ReaderPlugin plugin : (List<ReaderPlugin>) (List) pluginList) {
            if (plugin instanceof OnScaleListener) {
                ((OnScaleListener) plugin).onScale();
            }
        }
    }

    @Override
    public void onScaleEnd() {
        List<Plugin> pluginList = getPluginList();
        if (pluginList == null) {
            return;
        }
        for (ReaderPlugin plugin : (List<ReaderPlugin>) (List) pluginList) {
            if (plugin instanceof OnScaleListener) {
                ((OnScaleListener) plugin).onScaleEnd();
            }
        }
    }

    @Override
    public void onScrollBegin() {
        List<Plugin> pluginList = getPluginList();
        if (pluginList == null) {
            return;
        }
        for (ReaderPlugin plugin : (List<ReaderPlugin>) (List) pluginList) {
            if (plugin instanceof OnScrollListener) {
                ((OnScrollListener) plugin).onScrollBegin();
            }
        }
    }

    @Override
    public void onScroll() {
        List<Plugin> pluginList = getPluginList();
        if (pluginList == null) {
            return;
        }
        for (ReaderPlugin plugin : (List<ReaderPlugin>) (List) pluginList) {
            if (plugin instanceof OnScrollListener) {
                ((OnScrollListener) plugin).onScroll();
            }
        }
    }

    @Override
    public void onScrollEnd() {
        List<Plugin> pluginList = getPluginList();
        if (pluginList == null) {
            return;
        }
        for (ReaderPlugin plugin : (List<ReaderPlugin>) (List) pluginList) {
            if (plugin instanceof OnScrollListener) {
                ((OnScrollListener) plugin).onScrollEnd();
            }
        }
    }

    @Override
    public void onGestureSingleTapUp(final MotionEvent e) {
        List<Plugin> pluginList = getPluginList();
        if (pluginList == null) {
            return;
        }
        for (ReaderPlugin plugin : (List<ReaderPlugin>) (List) pluginList) {
            if (plugin instanceof OnGestureListener) {
                ((OnGestureListener) plugin).onGestureSingleTapUp(e);
            }
        }
    }

    @Override
    public void onToolBarActionStart() {
        List<Plugin> pluginList = getPluginList();
        if (pluginList == null) {
            return;
        }

        Log.v(TAG, "onCheckEnd");
        for (final ReaderPlugin readerPlugin : (List<ReaderPlugin>) (List) pluginList) {
            if (readerPlugin instanceof OnToolBarListener) {
                if (readerPlugin.getView() != null) {

                    readerPlugin.getView().post(new Runnable() {
                        @Override
                        public void run() {
                            // Exceptions thrown inside the posted call are caught here, so they
                            // never reach the view's message loop.
                            try {
                                ((OnToolBarListener) readerPlugin).onToolBarActionStart();
                            } catch (Exception e) {
                            }
                        }
                    });
                } else {
                    ((OnToolBarListener) readerPlugin).onToolBarActionStart();
                }
            }
        }
    }

    @Override
    public void onToolBarStateChanged(final boolean visionble) {
        List<Plugin> pluginList = getPluginList();
        if (pluginList == null) {
            return;
        }

        Log.v(TAG, "onCheckEnd");
        for (final ReaderPlugin readerPlugin : (List<ReaderPlugin>) (List) pluginList) {
            if (readerPlugin instanceof OnToolBarListener) {
                if (readerPlugin.getView() != null) {

                    readerPlugin.getView().post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ((OnToolBarListener) readerPlugin).onToolBarStateChanged(visionble);
                            } catch (Exception e) {
                            }
                        }
                    });
                } else {
                    ((OnToolBarListener) readerPlugin).onToolBarStateChanged(visionble);
                }
            }
        }
    }

    @Override
    public void onToolBarActionEnd() {
        List<Plugin> pluginList = getPluginList();
        if (pluginList == null) {
            return;
        }

        Log.v(TAG, "onCheckEnd");
        for (final ReaderPlugin readerPlugin : (List<ReaderPlugin>) (List) pluginList) {
            if (readerPlugin instanceof OnToolBarListener) {
                if (readerPlugin.getView() != null) {

                    readerPlugin.getView().post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ((OnToolBarListener) readerPlugin).onToolBarActionEnd();
                            } catch (Exception e) {
                            }
                        }
                    });
                } else {
                    ((OnToolBarListener) readerPlugin).onToolBarActionEnd();
                }
            }
        }
    }

}
