package com.nd.hy.android.plugin.frame;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.nd.hy.android.plugin.frame.core.PluginManager;

/**
 * 插件应用(阅读器、播放器等): 为插件提供上下文、FragmentManager 和全屏控制
 */
public abstract class IPluginApplication {

    /** 应用标识, 进程内唯一 */
    public abstract String getAppId();

    public abstract Context getContext();

    public abstract FragmentManager getFragmentManager();

    public abstract PluginManager getPluginManager();

    public abstract void setFullScreen(boolean isFullScreen);

    public abstract boolean isFullScreen();

    /** 结束应用 */
    public abstract void finish();
}
