/*
 * Bridges a course-study screen to a set of loaded plugins. It owns a PluginApplication built from
 * the configuration's expander plugin path, and it sends each course, catalog, resource, player
 * and tab callback to every plugin in the plugin manager's list, treating each one as an
 * AbsCsPlugin. The static start method wraps a FragmentActivity in a CourseStudyDelegate, builds
 * an instance through the private Builder with a numbered app id, and starts the plugin
 * application in the given containers. Course and catalog results that arrive before the plugin
 * application reports ready are held in mExpanderCache and replayed from onApplicationStart. Host
 * queries go through the delegate.
 */
package com.nd.hy.android.lesson.core.expand;

import android.content.Context;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.nd.hy.android.lesson.core.expand.listener.OnPlatformDataListener;
import com.nd.hy.android.lesson.core.expand.listener.OnResourceListener;
import com.nd.hy.android.lesson.core.expand.listener.OnStudyTabItemChangeListener;
import com.nd.hy.android.lesson.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.tree.PlatformChapterTree;
import com.nd.hy.android.lesson.core.views.CourseStudyActivity;
import com.nd.hy.android.lesson.core.views.CourseStudyConfiguration;
import com.nd.hy.android.lesson.core.views.common.StudyTabItem;
import com.nd.hy.android.plugin.frame.IPluginApplication;
import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginManager;
import com.nd.sdp.ele.android.reader.core.exception.EnvironmentException;
import com.nd.sdp.ele.android.reader.core.exception.NullPointerAppDelegateException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseStudyExpander extends IPluginApplication implements OnPlatformDataListener, OnResourceListener,OnStudyTabItemChangeListener,
        PluginApplication.OnApplicationListener {
    public static String TAG = "CourseStudyExpander";
    /**
     * Shared by every instance, and start pre-increments it. The first app id is therefore
     * CourseStudyExpander1, the next CourseStudyExpander2, and so on.
     */
    private static int index = 0;
    private static final String CACHE_COURSE_UPDATE = "onCourseUpdate";
    private static final String CACHE_COURSE_ERROR = "onCourseError";
    private static final String CACHE_CATALOG_UPDATE = "onCatalogUpdate";
    private static final String CACHE_CATALOG_ERROR = "onCatalogError";
    public static final String EXPANDER_DEFAULT_PLUGIN = "e_lesson_hy_cs_expand.xml";
    private String mAppId;
    private int mContainerId;
    private int mDialogContainerId;
    private CourseStudyDelegate mAppDelegate;
    private PluginApplication<CourseStudyExpander> mPluginApplication;
    /**
     * Starts as the value passed to the Builder. onCourseUpdate replaces it before its readiness
     * check, so it holds the newest info even while plugins have not yet received it.
     */
    private PlatformCourseInfo mPlatformCourseInfo;
    /**
     * Null until the first onCatalogUpdate, then replaced on each call whether or not plugins are
     * ready.
     */
    private PlatformChapterTree mPlatformCatalogVo;
    private CourseStudyConfiguration mConfiguration;
    // 插件未就绪时暂存的课程/目录回调，就绪后重新分发
    private Map<String, Object> mExpanderCache = new HashMap<>();

    private CourseStudyExpander(Builder builder) {
        mAppId = builder.mAppId;
        mAppDelegate = builder.mAppDelegate;
        mContainerId = builder.mContainerId;
        mDialogContainerId = builder.mDialogContainerId;
        mConfiguration = builder.mConfiguration;
        mPlatformCourseInfo = builder.mPlatformCourseInfo;
        // The delegate is checked before any other use, because the next check and every host
        // query call through it.
        if (null == mAppDelegate) {
            throw new NullPointerAppDelegateException();
        }
        // instanceof is false for null, so a delegate whose getFragmentManager returns null fails
        // here with EnvironmentException.
        if (!(mAppDelegate.getFragmentManager() instanceof FragmentManager)) {
            throw new EnvironmentException();
        }
        // The configuration must be set, because its expander plugin path is read here.
        // Registering this as listener routes the application's start and stop back to
        // onApplicationStart and onApplicationStop.
        mPluginApplication = new PluginApplication<>(this, mConfiguration.getExpanderPluginPath());
        mPluginApplication.setOnApplicationListener(this);
    }

    /**
     * Works as a veto. Plugins are asked in list order, and the first one that returns false ends
     * the loop and makes the result false, so later plugins are not asked. With a null or empty
     * list, or if any plugin throws, the result is true.
     */
    @Override
    public boolean onBeforeResourceAction(Action action, PlatformResource resource) {
        try {
            List<Plugin> pluginList = getPluginManager().getPluginList();
            if (pluginList != null) {
                // The raw double cast lets the list be iterated as AbsCsPlugin. Each element is
                // only checked when assigned to csPlugin, so an entry of another type throws
                // ClassCastException, which the catch below absorbs.
                for (AbsCsPlugin csPlugin : (List<AbsCsPlugin>) (List) pluginList) {
                    if (!csPlugin.onBeforeResourceAction(action, resource)) {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Notifies every plugin in list order. An exception from one plugin ends the loop, so the
     * plugins after it miss this action; the same holds for the other fan-out callbacks.
     */
    @Override
    public void onResourceAction(Action action, PlatformResource resource) {
        try {
            List<Plugin> pluginList = getPluginManager().getPluginList();
            if (pluginList != null) {
                for (AbsCsPlugin csPlugin : (List<AbsCsPlugin>) (List) pluginList) {
                    csPlugin.onResourceAction(action, resource);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onPlayerScreenSizeChanged(boolean isFullScreen) {
        try {
            List<Plugin> pluginList = getPluginManager().getPluginList();
            if (pluginList != null) {
                for (AbsCsPlugin csPlugin : (List<AbsCsPlugin>) (List) pluginList) {
                    csPlugin.onPlayerScreenSizeChanged(isFullScreen);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onStudyTabChanged(StudyTabItem item) {
        try {
            List<Plugin> pluginList = getPluginManager().getPluginList();
            if (pluginList != null) {
                for (AbsCsPlugin csPlugin : (List<AbsCsPlugin>) (List) pluginList) {
                    csPlugin.onStudyTabChanged(item);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onRecordResource(PlatformResource resource) {
        try {
            List<Plugin> pluginList = getPluginManager().getPluginList();
            if (pluginList != null) {
                for (AbsCsPlugin csPlugin : (List<AbsCsPlugin>) (List) pluginList) {
                    csPlugin.onRecordResource(resource);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Before readiness, the newest info replaces any cached one and a pending course error is
     * dropped. For example, an error followed by an update leaves only the update to be replayed.
     */
    @Override
    public void onCourseUpdate(PlatformCourseInfo vo) {
        this.mPlatformCourseInfo = vo;
        if (!mPluginApplication.isIsReady()) {
            mExpanderCache.remove(CACHE_COURSE_ERROR);
            mExpanderCache.put(CACHE_COURSE_UPDATE, vo);
            return;
        }
        try {
            List<Plugin> pluginList = getPluginManager().getPluginList();
            if (pluginList != null) {
                for (AbsCsPlugin csPlugin : (List<AbsCsPlugin>) (List) pluginList) {
                    csPlugin.onCourseUpdate(vo);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The reverse of the veto rule. The first plugin that returns true claims the error and the
     * result is true. Otherwise the result is false, including for a null or empty list or a
     * thrown exception. There is no readiness check and no caching here.
     */
    @Override
    public boolean onBeforeCourseError(Throwable ex) {
        try {
            List<Plugin> pluginList = getPluginManager().getPluginList();
            if (pluginList != null) {
                for (AbsCsPlugin csPlugin : (List<AbsCsPlugin>) (List) pluginList) {
                    if (csPlugin.onBeforeCourseError(ex)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Before readiness, the error is cached without removing a cached update. So after an update
     * and then an error, both are held, and onApplicationStart replays only the update.
     */
    @Override
    public void onCourseError(Throwable ex) {
        if (!mPluginApplication.isIsReady()) {
            mExpanderCache.put(CACHE_COURSE_ERROR, ex);
            return;
        }
        try {
            List<Plugin> pluginList = getPluginManager().getPluginList();
            if (pluginList != null) {
                for (AbsCsPlugin csPlugin : (List<AbsCsPlugin>) (List) pluginList) {
                    csPlugin.onCourseError(ex);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Mirrors onCourseUpdate for the chapter tree. The field is set first, and before readiness a
     * cached catalog error is dropped in favour of this tree.
     */
    @Override
    public void onCatalogUpdate(PlatformChapterTree vo) {
        this.mPlatformCatalogVo = vo;
        if (!mPluginApplication.isIsReady()) {
            mExpanderCache.remove(CACHE_CATALOG_ERROR);
            mExpanderCache.put(CACHE_CATALOG_UPDATE, vo);
            return;
        }
        try {
            List<Plugin> pluginList = getPluginManager().getPluginList();
            if (pluginList != null) {
                for (AbsCsPlugin csPlugin : (List<AbsCsPlugin>) (List) pluginList) {
                    csPlugin.onCatalogUpdate(vo);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Applies the same claim rule as onBeforeCourseError to catalog errors.
     */
    @Override
    public boolean onBeforeCatalogError(Throwable ex) {
        try {
            List<Plugin> pluginList = getPluginManager().getPluginList();
            if (pluginList != null) {
                for (AbsCsPlugin csPlugin : (List<AbsCsPlugin>) (List) pluginList) {
                    if (csPlugin.onBeforeCatalogError(ex)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Mirrors onCourseError. The cached error stays beside any cached tree, and replay prefers the
     * tree.
     */
    @Override
    public void onCatalogError(Throwable ex) {
        if (!mPluginApplication.isIsReady()) {
            mExpanderCache.put(CACHE_CATALOG_ERROR, ex);
            return;
        }
        try {
            List<Plugin> pluginList = getPluginManager().getPluginList();
            if (pluginList != null) {
                for (AbsCsPlugin csPlugin : (List<AbsCsPlugin>) (List) pluginList) {
                    csPlugin.onCatalogError(ex);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Wraps fa in a delegate, builds an expander with a fresh app id, and starts its plugin
     * application in containerId and dialogContainerId before returning it.
     */
    public static CourseStudyExpander start(FragmentActivity fa, final CourseStudyConfiguration configuration, final
    int containerId, int dialogContainerId, PlatformCourseInfo platformCourseInfo) {
        CourseStudyDelegate delegate = new CourseStudyDelegate(fa) {
            @Override
            public FragmentManager getFragmentManager() {
                return mFragmentActivity.getSupportFragmentManager();
            }

            @Override
            public Context getContext() {
                return mFragmentActivity;
            }

            // The action bar, study tab item and study state all cast the activity to
            // CourseStudyActivity, so these three need fa to be one. The fragment manager, context
            // and finish work with any FragmentActivity.
            @Override
            public ActionBar getActionBar() {
                return ((CourseStudyActivity) mFragmentActivity).getSupportActionBar();
            }

            @Override
            public StudyTabItem getStudyTabItem() {
                return ((CourseStudyActivity) mFragmentActivity).getCurrentTabItem();
            }

            @Override
            public boolean isStudyState() {
                return ((CourseStudyActivity) mFragmentActivity).isStudyState();
            }

            // Goes through onBackPressed, so the activity's back handling runs instead of a direct
            // finish.
            @Override
            public void finish() {
                mFragmentActivity.onBackPressed();
            }
        };
        // ++index runs before the string is joined, so ids count from 1. The containers and course
        // info pass to the Builder unchanged.
        CourseStudyExpander expander = new Builder().setAppDelegate(delegate).setConfiguration(configuration).setContainerId
                (containerId).setDialogContainerId(dialogContainerId).setPlatformCourseInfo(platformCourseInfo).setAppId(TAG + ++index)
                .build();
        expander.start();
        return expander;
    }

    @Override
    public void setFullScreen(boolean isFullScreen) {
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    /**
     * Replays at most one course result and one catalog result, and for each a cached update wins
     * over a cached error. The replay calls the public callbacks, so it reaches plugins only if
     * isIsReady already reports true here. The cache is cleared afterwards either way.
     */
    @Override
    public void onApplicationStart(Object o) {
        if (mExpanderCache.containsKey(CACHE_COURSE_UPDATE)) {
            Object cache = mExpanderCache.get(CACHE_COURSE_UPDATE);
            onCourseUpdate((PlatformCourseInfo) cache);
        } else if (mExpanderCache.containsKey(CACHE_COURSE_ERROR)) {
            Object cache = mExpanderCache.get(CACHE_COURSE_ERROR);
            onCourseError((Throwable) cache);
        }
        if (mExpanderCache.containsKey(CACHE_CATALOG_UPDATE)) {
            Object cache = mExpanderCache.get(CACHE_CATALOG_UPDATE);
            onCatalogUpdate((PlatformChapterTree) cache);
        } else if (mExpanderCache.containsKey(CACHE_CATALOG_ERROR)) {
            Object cache = mExpanderCache.get(CACHE_CATALOG_ERROR);
            onCatalogError((Throwable) cache);
        }
        mExpanderCache.clear();
    }

    @Override
    public void onApplicationStop(Object o) {
    }

    /**
     * Starts the plugin application in the main and dialog containers given to the Builder; a
     * container left unset there is 0.
     */
    public void start() {
        mPluginApplication.start(mContainerId, mDialogContainerId);
    }

    public void stop() {
        mPluginApplication.stop();
    }

    @Override
    public String getAppId() {
        return mAppId;
    }

    @Override
    public Context getContext() {
        return mAppDelegate.getContext();
    }

    /**
     * Each callback fetches the plugin list anew through this method instead of keeping its own
     * copy.
     */
    @Override
    public PluginManager getPluginManager() {
        return mPluginApplication.getPluginManager();
    }

    @Override
    public FragmentManager getFragmentManager() {
        return mAppDelegate.getFragmentManager();
    }

    public ActionBar getActinBar() {
        return mAppDelegate.getActionBar();
    }

    public int getWidth() {
        return mPluginApplication.getWidth();
    }

    public int getHeight() {
        return mPluginApplication.getHeight();
    }

    public PlatformCourseInfo getPlatformCourseInfo() {
        return mPlatformCourseInfo;
    }

    public PlatformChapterTree getPlatformCatalog() {
        return mPlatformCatalogVo;
    }

    public StudyTabItem getStudyTabItem() {
        return mAppDelegate.getStudyTabItem();
    }

    public CourseStudyConfiguration getConfiguration() {
        return mConfiguration;
    }

    @Override
    public void finish() {
        mAppDelegate.finish();
    }

    public boolean isStudyState() {
        return mAppDelegate.isStudyState();
    }

    public int[] getLocationOnScreen() {
        return mPluginApplication.getLocationOnScreen();
    }


    /**
     * Used only by the static start. Container ids left unset stay 0. An unset delegate or
     * configuration makes the constructor throw, so build never returns a partly made expander.
     */
    private static class Builder {

        private CourseStudyDelegate mAppDelegate;
        private CourseStudyConfiguration mConfiguration;
        private String mAppId;
        private int mContainerId, mDialogContainerId;
        private PlatformCourseInfo mPlatformCourseInfo;

        public Builder setAppId(String appId) {
            this.mAppId = appId;
            return this;
        }

        public Builder setConfiguration(CourseStudyConfiguration configuration) {
            this.mConfiguration = configuration;
            return this;
        }

        public Builder setAppDelegate(CourseStudyDelegate studyDelegate) {
            this.mAppDelegate = studyDelegate;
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
