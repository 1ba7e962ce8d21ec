/*
 * Forwards app resume, pause and destroy events to the plugins registered under one app id.
 * newInstance stores the id and replaces the shared instance that get returns, so get yields null
 * until newInstance has run. Each callback fetches the plugin list through PluginServices and
 * casts every plugin to VideoPlugin. Those that also implement OnFrontChangeListener get the event
 * posted to their view, or get it directly when they have no view. After stopNotificationService
 * all three callbacks return at once.
 */
package com.nd.hy.android.lesson.core.views.common;

import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginManager;
import com.nd.hy.android.plugin.frame.core.PluginServices;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.common.log.Logger;

import java.util.List;

/**
 * 
 * 前后台切换通知服务
 *
 */
public class FrontChangeService implements OnFrontChangeListener {
    /**
     * Static, so a later newInstance call changes the id used by every instance, earlier ones
     * included.
     */
    private static String mAppId;

    public static FrontChangeService get() {
        return sFrontChangeService;
    }

    private  static FrontChangeService sFrontChangeService;

    /**
     * Never reset to false in this class; once stopped, the instance ignores all further events.
     */
    private boolean isStop = false;

    private FrontChangeService(String appId) {
        mAppId = appId;
    }

    public static FrontChangeService newInstance(String  appId) {
        sFrontChangeService = new FrontChangeService(appId);
        return  sFrontChangeService;
    }

    /**
     * 停止响应通知
     */
    public void stopNotificationService(){
        isStop = true;
    }

    private boolean serviceIsStop() {
        return isStop;
    }

    /**
     * Returns null when no application is registered for the id or it has no plugin manager; the
     * callbacks treat null as nothing to notify.
     */
    public List<Plugin> getPluginList() {
        PluginApplication application = PluginServices.getInstance().getPluginApplication(mAppId);
        if (application == null){
            return null;
        }
        PluginManager pluginManager = application.getPluginManager();
        if (pluginManager == null){
            return null;
        }
        return pluginManager.getPluginList();
    }

    /**
     * 插件恢复
     */
    @Override
    public void onFrontResume() {
        if (serviceIsStop()){
            return;
        }
        List<Plugin> plugins = getPluginList();
        if (plugins == null){
            return;
        }
        Logger.debug(this, "onFrontResume");
        // Every plugin in the list must be a VideoPlugin or the cast throws ClassCastException;
        // the listener check then picks which plugins receive the event.
        for (final Plugin plugin : plugins) {
            final VideoPlugin videoPlugin = (VideoPlugin) plugin;
            if (videoPlugin instanceof OnFrontChangeListener) {
                // Posting queues the callback on the view's message queue, so it runs after this
                // method returns; without a view the call happens at once on the current thread.
                if (videoPlugin.getView() != null) {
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

    /**
     * 插件暂停
     */
    @Override
    public void onFrontPause() {
        if (serviceIsStop()){
            return;
        }
        List<Plugin> plugins = getPluginList();
        if (plugins == null){
            return;
        }
        Logger.debug(this, "onFrontPause");
        // Same dispatch as onFrontResume, delivering onFrontPause instead.
        for (final Plugin plugin : plugins) {
            final VideoPlugin videoPlugin = (VideoPlugin) plugin;
            if (videoPlugin instanceof OnFrontChangeListener) {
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
        if (serviceIsStop()){
            return;
        }
        List<Plugin> plugins = getPluginList();
        if (plugins == null){
            return;
        }
        Logger.debug(this, "onFrontDestroy");
        // Same dispatch as onFrontResume, delivering onFrontDestroy instead.
        for (final Plugin plugin : plugins) {
            final VideoPlugin videoPlugin = (VideoPlugin) plugin;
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
