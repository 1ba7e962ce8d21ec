/*
 * Hosts a set of course-study plugins for one screen and forwards course, catalog, resource, tab
 * and player events to them. The static start method wraps an activity in a CourseStudyDelegate,
 * builds an instance with its own app id, and starts its PluginApplication in the given container
 * views. Each event goes to every loaded plugin, cast to AbsCsPlugin, in list order; any exception
 * ends that pass and is dropped. Course and catalog updates or errors that arrive before the
 * plugin application is ready are cached, replayed in onApplicationStart, and then cleared.
 */
package com.nd.hy.android.platform.course.core.expand;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.platform.course.core.expand.listener.OnPlatformDataListener;
import com.nd.hy.android.platform.course.core.expand.listener.OnResourceListener;
import com.nd.hy.android.platform.course.core.expand.listener.OnStudyTabItemChangeListener;
import com.nd.hy.android.platform.course.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.views.CourseStudyConfiguration;
import com.nd.hy.android.platform.course.core.views.common.StudyTabItem;
import com.nd.hy.android.plugin.frame.IPluginApplication;
import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginManager;
import com.nd.sdp.ele.android.reader.core.exception.EnvironmentException;
import com.nd.sdp.ele.android.reader.core.exception.NullPointerAppDelegateException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseStudyExpander extends IPluginApplication implements OnPlatformDataListener, OnResourceListener, OnStudyTabItemChangeListener, PluginApplication.OnApplicationListener {

    public static final String EXPANDER_DEFAULT_PLUGIN = "hy_cs_expand.xml";

    public static String TAG = CourseStudyExpander.class.getName();
    private static final String CACHE_COURSE_UPDATE = "onCourseUpdate";
    private static final String CACHE_COURSE_ERROR = "onCourseError";
    private static final String CACHE_CATALOG_UPDATE = "onCatalogUpdate";
    private static final String CACHE_CATALOG_ERROR = "onCatalogError";
    /**
     * Shared across all instances and incremented before use in start, so the first app id ends in
     * 1.
     */
    private static int index = 0;
    private String mAppId;
    /**
     * Supplies context, fragment manager and finish behaviour; the constructor rejects null.
     */
    private CourseStudyDelegate mAppDelegate;
    private PluginApplication<CourseStudyExpander> mPluginApplication;
    private PlatformCourseInfo mPlatformCourseInfo;
    private PlatformCatalog mPlatformCatalog;
    /**
     * Holds at most one pending value per CACHE_* key while the plugin application is not ready; a
     * later call overwrites an earlier one.
     */
    private Map<String, Object> mExpanderCache = new HashMap<>();
    private int mContainerId;
    private int mDialogContainerId;
    private CourseStudyConfiguration mConfiguration;


    private CourseStudyExpander(Builder builder) {
        mAppId = builder.mAppId;
        mAppDelegate = builder.mAppDelegate;
        mContainerId = builder.mContainerId;
        mDialogContainerId = builder.mDialogContainerId;
        mConfiguration = builder.mConfiguration;
        mPlatformCourseInfo = builder.mPlatformCourseInfo;
        // The delegate is checked before it is used. The fragment manager test below can only fail
        // when it returns null, because its declared type is already FragmentManager.
        if (mAppDelegate == null) {
            throw new NullPointerAppDelegateException();
        }
        if (!(mAppDelegate.getFragmentManager() instanceof FragmentManager)) {
            throw new EnvironmentException();
        }
        // A null configuration throws here. Registering this as listener delivers
        // onApplicationStart and onApplicationStop to this class.
        this.mPluginApplication = new PluginApplication<>(this, mConfiguration.getExpanderPluginPath());
        mPluginApplication.setOnApplicationListener(this);
    }

    public Plugin getPlugin(String pluginId) {
        // Returns null instead of throwing when the manager is missing or the lookup fails.
        try {
            return getPluginManager().getPlugin(pluginId);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * @param action
     * @param resource
     * @return true 继续／ false 中断
     */
    @Override
    public boolean onBeforeResourceAction(Action action, PlatformResource resource) {
        // The first plugin that returns false ends the loop and vetoes the action; no plugins, a
        // null list or an exception all give true.
        try {
            List<Plugin> mPluginList = getPluginManager().getPluginList();
            if (mPluginList != null) {
                // The raw cast is unchecked. A plugin that is not an AbsCsPlugin throws
                // ClassCastException when reached, the catch swallows it, and the plugins after it
                // get no call.
                for (AbsCsPlugin absCsPlugin : (List<AbsCsPlugin>) (List) mPluginList) {
                    if (!absCsPlugin.onBeforeResourceAction(action, resource)) {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
        }
        return true;
    }

    @Override
    public void onResourceAction(Action action, PlatformResource resource) {
        // Notification only: no result is collected, and the pass ends silently at the first
        // exception.
        try {
            List<Plugin> mPluginList = getPluginManager().getPluginList();
            if (mPluginList != null) {
                for (AbsCsPlugin absCsPlugin : (List<AbsCsPlugin>) (List) mPluginList) {
                    absCsPlugin.onResourceAction(action, resource);
                }
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void onPlayerScreenSizeChanged(boolean fullScreen) {
        try {
            List<Plugin> mPluginList = getPluginManager().getPluginList();
            if (mPluginList != null) {
                for (AbsCsPlugin absCsPlugin : (List<AbsCsPlugin>) (List) mPluginList) {
                    absCsPlugin.onPlayerScreenSizeChanged(fullScreen);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onStudyTabChanged(StudyTabItem tabItem) {
        try {
            List<Plugin> mPluginList = getPluginManager().getPluginList();
            if (mPluginList != null) {
                for (AbsCsPlugin absCsPlugin : (List<AbsCsPlugin>) (List) mPluginList) {
                    absCsPlugin.onStudyTabChanged(tabItem);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onRecordResource(PlatformResource platformResource) {
        try {
            List<Plugin> mPluginList = getPluginManager().getPluginList();
            if (mPluginList != null) {
                for (AbsCsPlugin absCsPlugin : (List<AbsCsPlugin>) (List) mPluginList) {
                    absCsPlugin.onRecordResource(platformResource);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onCourseUpdate(PlatformCourseInfo courseInfo) {
        // The latest course info is stored even before the plugins are ready, so
        // getPlatformCourseInfo reflects it at once.
        mPlatformCourseInfo = courseInfo;
        // Not ready yet: keep only this update and drop any pending error, so replay delivers the
        // newest state.
        if (!mPluginApplication.isIsReady()) {
            mExpanderCache.remove(CACHE_COURSE_ERROR);
            mExpanderCache.put(CACHE_COURSE_UPDATE, courseInfo);
            return;
        }

        // Status code 20 also posts a sticky bus event before the plugins are notified. This line
        // sits outside the try, so the extra data must hold that key as an Integer or the unboxing
        // throws.
        if ((Integer) courseInfo.getExData().get("course_status_code") == 20) {
            EventBus.postEventSticky("course_on_course_update", courseInfo);
        }
        try {
            List<Plugin> mPluginList = getPluginManager().getPluginList();
            if (mPluginList != null) {
                for (AbsCsPlugin absCsPlugin : (List<AbsCsPlugin>) (List) mPluginList) {
                    absCsPlugin.onCourseUpdate(courseInfo);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onBeforeCourseError(Throwable exception) {
        // Opposite of the resource veto: the first plugin returning true claims the error and ends
        // the loop; otherwise the result is false.
        try {
            List<Plugin> mPluginList = getPluginManager().getPluginList();
            if (mPluginList != null) {
                for (AbsCsPlugin absCsPlugin : (List<AbsCsPlugin>) (List) mPluginList) {
                    if (absCsPlugin.onBeforeCourseError(exception)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public void onCourseError(Throwable exception) {
        // Unlike onCourseUpdate, caching an error does not remove a pending update, and replay
        // prefers the update.
        if (!mPluginApplication.isIsReady()) {
            mExpanderCache.put(CACHE_COURSE_ERROR, exception);
            return;
        }

        try {
            List<Plugin> mPluginList = getPluginManager().getPluginList();
            if (mPluginList != null) {
                for (AbsCsPlugin absCsPlugin : (List<AbsCsPlugin>) (List) mPluginList) {
                    absCsPlugin.onCourseError(exception);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onCatalogUpdate(PlatformCatalog platformCatalog) {
        // Same caching rule as onCourseUpdate: the catalog is stored, and a pending catalog error
        // is replaced by this update.
        mPlatformCatalog = platformCatalog;
        if (!mPluginApplication.isIsReady()) {
            mExpanderCache.remove(CACHE_CATALOG_ERROR);
            mExpanderCache.put(CACHE_CATALOG_UPDATE, platformCatalog);
            return;
        }

        try {
            List<Plugin> mPluginList = getPluginManager().getPluginList();
            if (mPluginList != null) {
                for (AbsCsPlugin absCsPlugin : (List<AbsCsPlugin>) (List) mPluginList) {
                    absCsPlugin.onCatalogUpdate(platformCatalog);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onBeforeCatalogError(Throwable exception) {
        // The first plugin returning true handles the catalog error; the result is false if none
        // does or an exception occurs.
        try {
            List<Plugin> mPluginList = getPluginManager().getPluginList();
            if (mPluginList != null) {
                for (AbsCsPlugin absCsPlugin : (List<AbsCsPlugin>) (List) mPluginList) {
                    if (absCsPlugin.onBeforeCatalogError(exception)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public void onCatalogError(Throwable exception) {
        // A cached catalog error is replayed only when no catalog update is pending.
        if (!mPluginApplication.isIsReady()) {
            mExpanderCache.put(CACHE_CATALOG_ERROR, exception);
            return;
        }

        try {
            List<Plugin> mPluginList = getPluginManager().getPluginList();
            if (mPluginList != null) {
                for (AbsCsPlugin absCsPlugin : (List<AbsCsPlugin>) (List) mPluginList) {
                    absCsPlugin.onCatalogError(exception);
                }
            }
        } catch (Exception e) {
        }
    }

    public static CourseStudyExpander start(FragmentActivity activity, CourseStudyConfiguration configuration, int containerId,
                                            int dialogContainerId, PlatformCourseInfo courseInfo) {
        // The anonymous delegate maps finish to onBackPressed, so closing goes through the
        // activity's back handling.
        CourseStudyExpander expander = new CourseStudyExpander.Builder()
                .setAppDelegate(new CourseStudyDelegate(activity) {

                    @Override
                    public FragmentManager getFragmentManager() {
                        return mFragmentActivity.getSupportFragmentManager();
                    }

                    @Override
                    public Context getContext() {
                        return mFragmentActivity;
                    }

                    @Override
                    public void finish() {
                        mFragmentActivity.onBackPressed();
                    }
                })
                .setConfiguration(configuration)
                .setContainerId(containerId)
                .setDialogContainerId(dialogContainerId)
                .setPlatformCourseInfo(courseInfo)
                .setAppId(TAG + ++index)
                .build();
        // Started at once; events that arrive before the plugin application is ready go to the
        // cache.
        expander.start();
        return expander;
    }


    @Override
    public void onApplicationStart(Object data) {
        // Course and catalog are replayed separately, and for each a cached update wins over a
        // cached error. E.g. an update followed by an error replays only the update.
        if (mExpanderCache.containsKey(CACHE_COURSE_UPDATE)) {
            onCourseUpdate((PlatformCourseInfo) mExpanderCache.get(CACHE_COURSE_UPDATE));
        } else {
            if (mExpanderCache.containsKey(CACHE_COURSE_ERROR)) {
                onCourseError((Throwable) mExpanderCache.get(CACHE_COURSE_ERROR));
            }
        }
        if (mExpanderCache.containsKey(CACHE_CATALOG_UPDATE)) {
            onCatalogUpdate((PlatformCatalog) mExpanderCache.get(CACHE_CATALOG_UPDATE));
        } else {
            if (mExpanderCache.containsKey(CACHE_CATALOG_ERROR)) {
                onCatalogError((Throwable) mExpanderCache.get(CACHE_CATALOG_ERROR));
            }
        }
        // Cleared after replay so the same values are never delivered twice.
        mExpanderCache.clear();
    }

    @Override
    public void onApplicationStop(Object data) {

    }

    /**
     * Shows the plugins in the container and dialog container set at build time.
     */
    public void start() {
        mPluginApplication.start(mContainerId, mDialogContainerId);
    }

    /**
     * Stops the plugin application; onApplicationStop does nothing in this class.
     */
    public void stop() {
        mPluginApplication.stop();
    }

    @Override
    public String getAppId() {
        return mAppId;
    }

    @Override
    public boolean isFullScreen() {
        // Always reports not full screen; setFullScreen ignores its argument.
        return false;
    }

    @Override
    public void setFullScreen(boolean fullScreen) {

    }

    @Override
    public Context getContext() {
        return mAppDelegate.getContext();
    }

    @Override
    public PluginManager getPluginManager() {
        return mPluginApplication.getPluginManager();
    }

    @Override
    public FragmentManager getFragmentManager() {
        return mAppDelegate.getFragmentManager();
    }

    public int getWidth() {
        // Size and screen position come from the plugin application.
        return mPluginApplication.getWidth();
    }

    public int getHeight() {
        return mPluginApplication.getHeight();
    }

    public PlatformCourseInfo getPlatformCourseInfo() {
        return mPlatformCourseInfo;
    }

    public PlatformCatalog getPlatformCatalog() {
        return mPlatformCatalog;
    }

    public CourseStudyConfiguration getConfiguration() {
        return mConfiguration;
    }

    @Override
    public void finish() {
        mAppDelegate.finish();
    }

    public int[] getLocationOnScreen() {
        return mPluginApplication.getLocationOnScreen();
    }

    /**
     * Private, so instances are made only through start, and build always runs the constructor's
     * checks.
     */
    private static class Builder {
        private String mAppId;
        private CourseStudyConfiguration mConfiguration;
        private CourseStudyDelegate mAppDelegate;
        private int mContainerId;
        private int mDialogContainerId;
        private PlatformCourseInfo mPlatformCourseInfo;

        public Builder setAppId(String appId) {
            mAppId = appId;
            return this;
        }

        public Builder setConfiguration(CourseStudyConfiguration configuration) {
            mConfiguration = configuration;
            return this;
        }

        public Builder setAppDelegate(CourseStudyDelegate appDelegate) {
            this.mAppDelegate = appDelegate;
            return this;
        }

        public Builder setContainerId(int containerId) {
            this.mContainerId = containerId;
            return this;
        }

        public Builder setDialogContainerId(int dialogContainerId) {
            this.mDialogContainerId = dialogContainerId;
            return this;
        }

        public Builder setPlatformCourseInfo(PlatformCourseInfo platformCourseInfo) {
            this.mPlatformCourseInfo = platformCourseInfo;
            return this;
        }



        public CourseStudyExpander build() {
            return new CourseStudyExpander(this);
        }
    }
}
