package com.nd.sdp.ele.android.reader.core;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.hy.android.plugin.frame.core.PluginManager;
import com.nd.sdp.ele.android.reader.ContentProvider;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.core.model.ScaleMode;
import com.nd.sdp.ele.android.reader.core.model.ViewMode;

/**
 * 阅读器: 启动/停止插件、打开文档、翻页、缩放和显示模式. 页码从1开始.
 */
public interface IReaderPlayer {

    void start();

    void stop();

    int getWidth();

    int getHeight();

    int[] getLocationOnScreen();

    /**
     * 通过内容提供者加载并打开文档
     */
    void open(ContentProvider contentProvider);

    /**
     * 用上次的内容提供者重新打开
     */
    void reOpen();

    boolean isBottomEnabled();

    boolean isFitWidth();

    void setViewMode(ViewMode viewMode);

    ViewMode getViewMode();

    Document getDocument();

    void setOnApplicationListener(PluginApplication.OnApplicationListener applicationListener);

    void setArguments(Bundle bundle);

    Bundle getArguments();

    void setScale(float scale);

    void setScale(ScaleMode scaleMode);

    int getCurrentPageNumber();

    void gotoPageNumber(int pageNumber);

    int getPageCount();

    void finish();

    void setFullScreen(boolean fullscreen);

    boolean isFullScreen();

    Context getContext();

    PluginManager getPluginManager();

    FragmentManager getFragmentManager();

    String getAppId();

    boolean isReady();
}
