/*
 * Relays page, display-mode and toolbar events to every plugin registered for one app id, looking
 * the plugins up afresh from the plugin services on each event. Two static maps hold one instance
 * per app id, one for the video side and one for the document side, and both share a single
 * lastAppId fallback. Page-change and display-mode events are posted to a plugin's view when it
 * has one, while toolbar events are delivered in the calling thread.
 */
package com.nd.sdp.ele.android.video.doc;

import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginManager;
import com.nd.hy.android.plugin.frame.core.PluginServices;
import com.nd.sdp.ele.android.reader.core.listener.OnPageChangeListener;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.core.listener.OnToolBarListener;
import com.nd.sdp.ele.android.video.doc.listener.OnDisplayModeChangeListener;
import com.nd.sdp.ele.android.video.doc.model.VideoDisplayMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoDocNotification implements OnPageChangeListener, OnDisplayModeChangeListener, OnToolBarListener {

    /**
     * Set by every constructor call, so it names the most recently created instance in either map.
     */
    private static String lastAppId;
    private static final String TAG = VideoDocNotification.class.getSimpleName();

    private static Map<String, VideoDocNotification> sVideoNotificationService = new HashMap<String, VideoDocNotification>();
    private static Map<String, VideoDocNotification> sDocNotificationService = new HashMap<String, VideoDocNotification>();

    private String mAppId;

    public static void newVideoInstance(String appId) {
        // A repeated app id keeps the existing instance and leaves lastAppId unchanged.
        if (!sVideoNotificationService.containsKey(appId)) {
            sVideoNotificationService.put(appId, new VideoDocNotification(appId));
        }
    }

    public static void newDocInstance(String appId) {
        if (!sDocNotificationService.containsKey(appId)) {
            sDocNotificationService.put(appId, new VideoDocNotification(appId));
        }
    }

    public static VideoDocNotification getVideoNotificationService(String appId) {
        // Unknown ids fall back to lastAppId; if that id was only registered on the doc side, the
        // result is null.
        return sVideoNotificationService.containsKey(appId) ? sVideoNotificationService.get(appId)
                : sVideoNotificationService.get(lastAppId);
    }

    public static VideoDocNotification getDocNotificationService(String appId) {
        // Same fallback as the video lookup, but against the document map.
        return sDocNotificationService.containsKey(appId) ? sDocNotificationService.get(appId) : sDocNotificationService
                .get(lastAppId);
    }

    private VideoDocNotification(String appId) {
        lastAppId = appId;
        mAppId = appId;
    }

    /**
     * Walks PluginServices to the app's plugin manager and returns null as soon as any link is
     * missing, so every event handler treats null as nothing to notify.
     */
    private List<Plugin> getPluginList() {
        PluginApplication plugin = PluginServices.getInstance().getPluginApplication(mAppId);
        if (plugin == null) {
            return null;
        }
        PluginManager manager = plugin.getPluginManager();
        if (manager == null) {
            return null;
        }

        List<Plugin> list = manager.getPluginList();
        if (list == null) {
            return null;
        }
        return list;
    }

    @Override
    public boolean onBeforePageChanged(int oldPageNumber, int newPageNumber) {
        List<Plugin> list = getPluginList();
        if (list == null) {
            return false;
        }
        // Stops at the first plugin that returns true and reports true, so later plugins are not
        // asked; false means no plugin claimed the change.
        for (final VideoPlugin videoPlugin : (List<VideoPlugin>) (List<?>) list) {
            if (videoPlugin instanceof OnPageChangeListener) {
                if (((OnPageChangeListener) videoPlugin).onBeforePageChanged(oldPageNumber, newPageNumber)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onAfterPageChanged(final int pageNumber) {
        List<Plugin> list = getPluginList();
        if (list == null) {
            return;
        }
        for (final VideoPlugin videoPlugin : (List<VideoPlugin>) (List<?>) list) {
            if (videoPlugin instanceof OnPageChangeListener) {
                // Posting runs the callback later on the view's message queue, so this method
                // returns before plugins see the page; plugins without a view are called
                // immediately.
                if (videoPlugin.getView() != null) {
                    videoPlugin.getView().post(new Runnable() {
                        @Override
                        public void run() {
                            ((OnPageChangeListener) videoPlugin).onAfterPageChanged(pageNumber);
                        }
                    });
                } else {
                    ((OnPageChangeListener) videoPlugin).onAfterPageChanged(pageNumber);
                }

            }
        }
    }

    @Override
    public void onDisplayModeChanged(final VideoDisplayMode displayMode) {
        List<Plugin> list = getPluginList();
        if (list == null) {
            return;
        }
        for (final VideoPlugin videoPlugin : (List<VideoPlugin>) (List<?>) list) {
            if (videoPlugin instanceof OnDisplayModeChangeListener) {
                // Same delivery as page changes: posted through the view when present, otherwise
                // called directly in this thread.
                if (videoPlugin.getView() != null) {
                    videoPlugin.getView().post(new Runnable() {

                        @Override
                        public void run() {
                            ((OnDisplayModeChangeListener) videoPlugin).onDisplayModeChanged(displayMode);
                        }
                    });
                } else {
                    ((OnDisplayModeChangeListener) videoPlugin).onDisplayModeChanged(displayMode);
                }
            }
        }
    }

    @Override
    public void onToolBarActionStart() {
        List<Plugin> list = getPluginList();
        if (list == null) {
            return;
        }
        // Toolbar events go to each listening plugin synchronously, in plugin-list order.
        for (Plugin plugin : list) {
            if (plugin instanceof OnToolBarListener) {
                ((OnToolBarListener) plugin).onToolBarActionStart();
            }
        }
    }

    @Override
    public void onToolBarStateChanged(boolean order) {
        List<Plugin> list = getPluginList();
        if (list == null) {
            return;
        }
        // The order flag is passed through unchanged to each listening plugin.
        for (Plugin plugin : list) {
            if (plugin instanceof OnToolBarListener) {
                ((OnToolBarListener) plugin).onToolBarStateChanged(order);
            }
        }
    }

    @Override
    public void onToolBarActionEnd() {
        List<Plugin> list = getPluginList();
        if (list == null) {
            return;
        }
        // Delivered synchronously in list order, like the start and state-change events.
        for (Plugin plugin : list) {
            if (plugin instanceof OnToolBarListener) {
                ((OnToolBarListener) plugin).onToolBarActionEnd();
            }
        }
    }
}
