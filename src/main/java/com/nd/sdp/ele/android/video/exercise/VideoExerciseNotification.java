/*
 * Fans out video-exercise events to the plugins of one app, sending each event only to plugins
 * that implement the matching listener interface. One instance per appId is kept in a static map,
 * and newInstance must run before getNotificationService returns anything but null. Each callback
 * fetches the plugin list again through the plugin services, so it sees the app's current plugins,
 * and it does nothing when the app or its plugin manager is not found. onEnterQuestion stops at
 * the first plugin that returns true, while every other callback reaches each matching plugin in
 * list order.
 */
package com.nd.sdp.ele.android.video.exercise;

import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginManager;
import com.nd.hy.android.plugin.frame.core.PluginServices;
import com.nd.sdp.ele.android.video.exercise.listener.OnExerciseListener;
import com.nd.sdp.ele.android.video.exercise.listener.OnQuestionListener;
import com.nd.sdp.ele.android.video.exercise.listener.OnQuestionPickListener;
import com.nd.sdp.ele.android.video.exercise.mode.VideoExercise;
import com.nd.sdp.ele.android.video.exercise.mode.VideoQuestion;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *  * 习题服务的广播通知
 *  {@link OnQuestionListener}
 *  {@link OnQuestionPickListener}
 *  {@link OnExerciseListener}
 * </pre>
 *
 */
public class VideoExerciseNotification implements OnQuestionListener, OnQuestionPickListener, OnExerciseListener,
        VideoExerciseProvider.OnVideoExerciseLoadListener {

    private static final String TAG = VideoExerciseNotification.class.getSimpleName();
    /**
     * Static registry keyed by appId and shared by all callers; this class adds entries but has no
     * way to remove them.
     */
    private static Map<String, VideoExerciseNotification> sVideoNotificationService = new HashMap<>();

    /**
     * A repeated call with the same appId keeps the first instance, so callers already holding it
     * stay connected.
     */
    public static void newInstance(String appId) {
        if (!sVideoNotificationService.containsKey(appId)) {
            sVideoNotificationService.put(appId, new VideoExerciseNotification(appId));
        }

    }

    /**
     * Returns null until newInstance has been called for this appId.
     */
    public static VideoExerciseNotification getNotificationService(String appId) {
        return sVideoNotificationService.get(appId);
    }

    private String mAppId;

    private VideoExerciseNotification(String appId) {
        mAppId = appId;
    }

    /**
     * Returns null instead of an empty list when the app or its plugin manager is missing, and
     * each callback checks for this before iterating.
     */
    private List<Plugin> getPluginList() {
        PluginApplication app = PluginServices.getInstance().getPluginApplication(mAppId);
        if (app == null) {
            return null;
        }

        PluginManager pluginManager = app.getPluginManager();
        if (pluginManager == null) {
            return null;
        }

        return pluginManager.getPluginList();
    }

    /**
     * First-match dispatch that returns true as soon as one plugin claims the question, and false
     * when there is no list or no plugin claims it. For plugins [A non-listener, B returns false,
     * C returns true, D], A is skipped, B and C are asked, and D is never called.
     */
    @Override
    public boolean onEnterQuestion(VideoQuestion videoQuestion, boolean isAllowSkip) {
        List<Plugin> pluginList = getPluginList();
        if (pluginList == null) {
            return false;
        }

        for (Plugin plugin : pluginList) {
            if (!(plugin instanceof OnQuestionListener)) {
                continue;
            }

            if (((OnQuestionListener) plugin).onEnterQuestion(videoQuestion, isAllowSkip)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Broadcast to every OnQuestionPickListener plugin, with eId and oId passed through unchanged.
     */
    @Override
    public void onQuestionPick(VideoQuestion videoQuestion, int eId, int oId) {
        List<Plugin> pluginList = getPluginList();
        if (pluginList == null) {
            return;
        }

        for (Plugin plugin : pluginList) {
            if (!(plugin instanceof OnQuestionPickListener)) {
                continue;
            }

            ((OnQuestionPickListener) plugin).onQuestionPick(videoQuestion, eId, oId);
        }
    }

    @Override
    public void onStartExercise(VideoQuestion videoQuestion, Mode mode) {
        List<Plugin> pluginList = getPluginList();
        if (pluginList == null) {
            return;
        }

        for (Plugin plugin : pluginList) {
            if (!(plugin instanceof OnExerciseListener)) {
                continue;
            }

            ((OnExerciseListener) plugin).onStartExercise(videoQuestion, mode);
        }

    }

    /**
     * Reached from VideoQuestionReceiver when a quiz result broadcast arrives, after the
     * question's answered flag has been updated.
     */
    @Override
    public void onStopExercise(VideoQuestion videoQuestion) {
        List<Plugin> pluginList = getPluginList();
        if (pluginList == null) {
            return;
        }

        for (Plugin plugin : pluginList) {
            if (!(plugin instanceof OnExerciseListener)) {
                continue;
            }

            ((OnExerciseListener) plugin).onStopExercise(videoQuestion);
        }
    }

    /**
     * Load results are forwarded only to plugins that implement the provider's load listener, and
     * a missing plugin list drops them.
     */
    @Override
    public void onLoadComplete(VideoExercise videoExercise) {
        List<Plugin> pluginList = getPluginList();
        if (pluginList == null) {
            return;
        }

        for (Plugin plugin : pluginList) {
            if (!(plugin instanceof VideoExerciseProvider.OnVideoExerciseLoadListener)) {
                continue;
            }

            ((VideoExerciseProvider.OnVideoExerciseLoadListener) plugin).onLoadComplete(videoExercise);
        }
    }

    @Override
    public void onLoadFailed(String errorInfo) {
        List<Plugin> pluginList = getPluginList();
        if (pluginList == null) {
            return;
        }

        for (Plugin plugin : pluginList) {
            if (!(plugin instanceof VideoExerciseProvider.OnVideoExerciseLoadListener)) {
                continue;
            }

            ((VideoExerciseProvider.OnVideoExerciseLoadListener) plugin).onLoadFailed(errorInfo);
        }
    }
}
