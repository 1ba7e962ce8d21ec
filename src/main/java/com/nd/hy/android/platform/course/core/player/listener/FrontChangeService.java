/*
 * Relays app-level foreground changes (resume, pause and destroy) to each plugin of one plugin
 * application that also listens for them. A single instance is kept in a static slot: newInstance
 * creates it and records the app id, get hands it out, and each callback looks up the plugin list
 * afresh through PluginServices by that id. Plugins that have a view receive the call posted to
 * that view's message queue, and the rest are called at once on the caller's thread. Once
 * stopNotificationService runs, that instance ignores all further callbacks.
 */
package com.nd.hy.android.platform.course.core.player.listener;

import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginManager;
import com.nd.hy.android.plugin.frame.core.PluginServices;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.common.log.Logger;

import java.util.List;

/**
 * 将前台状态变化分发给插件
 */
public class FrontChangeService implements OnFrontChangeListener {



    /**
     * Holds the most recently created instance; it stays null until newInstance is first called,
     * so get can return null.
     */
    private static FrontChangeService sFrontChangeService;

    /**
     * Static, so all instances share it; each newInstance call overwrites it, which also changes
     * the id used by any older instance still held elsewhere.
     */
    private static String mAppId;

    /**
     * One-way switch: nothing in the class sets it back, so a stopped instance stays silent, while
     * a fresh instance from newInstance starts unstopped.
     */
    private boolean isStop = false;

    private FrontChangeService(String appId) {
        this.mAppId = appId;
    }


    public static FrontChangeService newInstance(String appId) {
        // Replaces any earlier instance rather than reusing it, and the new one becomes what get
        // returns.
        return sFrontChangeService = new FrontChangeService(appId);
    }

    public static FrontChangeService get() {
        return sFrontChangeService;
    }


    public void stopNotificationService() {
        isStop = true;
    }

    private boolean serviceIsStop() {
        return isStop;
    }

    /**
     * Returns null when no plugin application is registered for the id or it has no plugin
     * manager, and the callbacks treat null as nothing to notify.
     */
    public List<Plugin> getPluginList() {
        PluginApplication pluginApplication = PluginServices.getInstance().getPluginApplication(mAppId);
        if (pluginApplication == null){
            return null;
        }
        com.nd.hy.android.plugin.frame.core.PluginManager pluginlet_manager = pluginApplication.getPluginManager();
        if (pluginlet_manager == null) {
            return null;
        }
        return pluginlet_manager.getPluginList();
    }


    @Override
    public void onFrontResume() {
        if (serviceIsStop()) {
            return;
        }
        List<Plugin> plugins = getPluginList();
        if (plugins == null) {
            return;
        }
        Logger.debug(this,"onFrontResume");
        for (Plugin plugin : plugins) {
            VideoPlugin videoPlugin = (VideoPlugin) plugin;
            // Only plugins that also implement the listener are notified; the others are skipped.
            if (videoPlugin instanceof OnFrontChangeListener) {
                if (videoPlugin.getView() != null) {
                    // Posting runs the callback later on the thread that owns the view, in order
                    // with that view's other queued work, instead of on the caller's thread.
                    videoPlugin.getView().post(new Runnable() {
                        @Override
                        public void run() {
                            ((OnFrontChangeListener) videoPlugin).onFrontResume();
                        }
                    });

                } else {
                    ((OnFrontChangeListener) videoPlugin).onFrontResume();
                }

            }
        }
    }

    @Override
    public void onFrontPause() {
        if (serviceIsStop()) {
            return;
        }
        List<Plugin> plugins = getPluginList();
        if (plugins == null) {
            return;
        }
        Logger.debug(this,"onFrontPause");
        for (Plugin plugin : plugins) {
            VideoPlugin videoPlugin = (VideoPlugin) plugin;
            if (videoPlugin instanceof OnFrontChangeListener) {
                // Same dispatch as resume: the call is posted through the view when there is one
                // and made directly otherwise.
                if (videoPlugin.getView() != null) {
                    videoPlugin.getView().post(new Runnable() {
                        @Override
                        public void run() {
                            ((OnFrontChangeListener) videoPlugin).onFrontPause();
                        }
                    });

                } else {
                    ((OnFrontChangeListener) videoPlugin).onFrontPause();
                }

            }
        }
    }

    @Override
    public void onFrontDestroy() {
        // A stopped service also skips destroy, so plugins hear nothing after
        // stopNotificationService.
        if (serviceIsStop()) {
            return;
        }
        List<Plugin> plugins = getPluginList();
        if (plugins == null) {
                return;
        }
        Logger.debug(this,"onFrontDestroy");
        for (Plugin plugin : plugins) {
            VideoPlugin videoPlugin = (VideoPlugin) plugin;
            if (videoPlugin instanceof OnFrontChangeListener) {
                if (videoPlugin.getView() != null) {
                    videoPlugin.getView().post(new Runnable() {
                        @Override
                        public void run() {
                            ((OnFrontChangeListener) videoPlugin).onFrontDestroy();
                        }
                    });
                } else {
                    ((OnFrontChangeListener) videoPlugin).onFrontDestroy();
                }

            }
        }
    }
}
