package com.nd.hy.android.plugin.frame.core;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.nd.hy.android.plugin.frame.IPluginApplication;
import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.hy.android.plugin.frame.core.model.Mode;

/**
 * 插件上下文: 插件通过它取得所属应用、插件管理器, 切换全屏
 */
public class PluginContext<T extends IPluginApplication> {

    private final PluginApplication<T> mPluginApplication;

    public PluginContext(PluginApplication<T> pluginApplication) {
        mPluginApplication = pluginApplication;
    }

    /**
     * 插件应用本身(阅读器/播放器)
     */
    public T get() {
        return mPluginApplication.getApp();
    }

    public PluginApplication<T> getPluginApplication() {
        return mPluginApplication;
    }

    public PluginManager getPluginManager() {
        return mPluginApplication.getPluginManager();
    }

    public String getAppId() {
        return get().getAppId();
    }

    public Context getContext() {
        return get().getContext();
    }

    public FragmentManager getFragmentManager() {
        return get().getFragmentManager();
    }

    public boolean isFullScreen() {
        return get().isFullScreen();
    }

    /**
     * 切换全屏, 切换后通知各插件新的显示模式
     */
    public void setFullScreen(boolean isFullScreen) {
        get().setFullScreen(isFullScreen);
        PluginManager pluginManager = getPluginManager();
        if (pluginManager != null) {
            pluginManager.notifyModeChanged(isFullScreen() ? Mode.FULL_SCREEN : Mode.NORMAL);
        }
    }

    public void finish() {
        get().finish();
    }
}
