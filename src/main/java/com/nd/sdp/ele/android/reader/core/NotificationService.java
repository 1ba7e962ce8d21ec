package com.nd.sdp.ele.android.reader.core;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginManager;
import com.nd.hy.android.plugin.frame.core.PluginServices;
import com.nd.sdp.ele.android.reader.core.listener.OnDocLoadingListener;
import com.nd.sdp.ele.android.reader.core.listener.OnDocOpenListener;
import com.nd.sdp.ele.android.reader.core.listener.OnFormatConvertListener;
import com.nd.sdp.ele.android.reader.core.listener.OnGestureListener;
import com.nd.sdp.ele.android.reader.core.listener.OnPageChangeListener;
import com.nd.sdp.ele.android.reader.core.listener.OnPageLoadingListener;
import com.nd.sdp.ele.android.reader.core.listener.OnScrollListener;
import com.nd.sdp.ele.android.reader.core.listener.OnToolBarListener;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 阅读器消息服务: 把阅读器事件分发给同一 appId 下的所有插件.
 * 每个 appId 一个实例(ReaderPlayer 创建时 newInstance). 有视图的插件在其视图队列上回调,
 * 没有视图的插件直接回调; 需要返回值的 onBefore* 同步询问, 第一个返回 true 的插件拦截.
 * 滚动、手势、格式切换只发给实现了对应监听接口的插件.
 */
public class NotificationService implements
        OnDocLoadingListener,
        OnDocOpenListener,
        OnPageChangeListener,
        OnPageLoadingListener,
        OnScrollListener,
        OnGestureListener,
        OnToolBarListener,
        OnFormatConvertListener {

    private static Map<String, NotificationService> sNotificationService = new HashMap<>();

    private String mAppId;

    /**
     * 同一 appId 再次调用时替换之前的实例
     */
    public static void newInstance(String appId) {
        sNotificationService.put(appId, new NotificationService(appId));
    }

    /**
     * newInstance 之前返回 null
     */
    public static NotificationService get(String appId) {
        return sNotificationService.get(appId);
    }

    private NotificationService(String appId) {
        mAppId = appId;
    }

    private interface Call {
        void on(ReaderPlugin plugin);
    }

    /**
     * 插件应用或插件管理器不存在时为空列表
     */
    @SuppressWarnings("unchecked")
    private List<ReaderPlugin> getPluginList() {
        List<ReaderPlugin> readerPlugins = new ArrayList<>();
        PluginApplication pluginApplication = PluginServices.getInstance().getPluginApplication(mAppId);
        PluginManager pluginManager = pluginApplication == null ? null : pluginApplication.getPluginManager();
        if (pluginManager == null) {
            return readerPlugins;
        }
        for (Plugin plugin : pluginManager.getPluginList()) {
            if (plugin instanceof ReaderPlugin) {
                readerPlugins.add((ReaderPlugin) plugin);
            }
        }
        return readerPlugins;
    }

    /**
     * 视图在窗口中的插件投递到视图队列, 否则直接回调
     */
    private void post(final Call call) {
        for (final ReaderPlugin readerPlugin : getPluginList()) {
            if (readerPlugin.getView() != null && readerPlugin.getView().isAttachedToWindow()) {
                readerPlugin.getView().post(new Runnable() {
                    @Override
                    public void run() {
                        call.on(readerPlugin);
                    }
                });
            } else {
                call.on(readerPlugin);
            }
        }
    }

    /**
     * 同步回调
     */
    private void send(Call call) {
        for (ReaderPlugin readerPlugin : getPluginList()) {
            call.on(readerPlugin);
        }
    }

    @Override
    public void onDocLoadingStart() {
        post(plugin -> plugin.onDocLoadingStart());
    }

    @Override
    public void onDocLoading(final int progress) {
        post(plugin -> plugin.onDocLoading(progress));
    }

    @Override
    public void onDocLoadingFailed(final Exception e) {
        post(plugin -> plugin.onDocLoadingFailed(e));
    }

    @Override
    public void onDocLoadingComplete(final Document document) {
        post(plugin -> plugin.onDocLoadingComplete(document));
    }

    @Override
    public boolean onBeforeDocOpen(Document document, int pageNumber) {
        for (ReaderPlugin plugin : getPluginList()) {
            if (plugin.onBeforeDocOpen(document, pageNumber)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 同步回调; 某个插件出错不影响其余插件
     */
    @Override
    public void onAfterDocOpen(final Document document) {
        send(plugin -> {
            try {
                plugin.onAfterDocOpen(document);
            } catch (Exception e) {
                // ignore
            }
        });
    }

    @Override
    public void onDocOpenFailed(final String error) {
        post(plugin -> plugin.onDocOpenFailed(error));
    }

    @Override
    public boolean onBeforePageChanged(int currentPageNumber, int newPageNumber) {
        for (ReaderPlugin plugin : getPluginList()) {
            if (plugin.onBeforePageChanged(currentPageNumber, newPageNumber)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onAfterPageChanged(final int newPageNumber) {
        post(plugin -> plugin.onAfterPageChanged(newPageNumber));
    }

    @Override
    public void onPageLoadingStart(final int pageNumber) {
        post(plugin -> plugin.onPageLoadingStart(pageNumber));
    }

    @Override
    public void onPageLoading(final int newProgress) {
        post(plugin -> plugin.onPageLoading(newProgress));
    }

    @Override
    public void onPageLoadingComplete(final int pageNumber, final Bitmap bitmap) {
        post(plugin -> plugin.onPageLoadingComplete(pageNumber, bitmap));
    }

    @Override
    public void onPageLoadingFailed(final int pageNumber) {
        post(plugin -> plugin.onPageLoadingFailed(pageNumber));
    }

    @Override
    public void onScrollBegin() {
        send(plugin -> {
            if (plugin instanceof OnScrollListener) {
                ((OnScrollListener) plugin).onScrollBegin();
            }
        });
    }

    @Override
    public void onScroll() {
        send(plugin -> {
            if (plugin instanceof OnScrollListener) {
                ((OnScrollListener) plugin).onScroll();
            }
        });
    }

    @Override
    public void onScrollEnd() {
        send(plugin -> {
            if (plugin instanceof OnScrollListener) {
                ((OnScrollListener) plugin).onScrollEnd();
            }
        });
    }

    /**
     * 同步回调, 插件拿到的是调用方仍持有的 MotionEvent
     */
    @Override
    public void onGestureSingleTapUp(final MotionEvent e) {
        send(plugin -> {
            if (plugin instanceof OnGestureListener) {
                ((OnGestureListener) plugin).onGestureSingleTapUp(e);
            }
        });
    }

    @Override
    public void onToolBarActionStart() {
        post(plugin -> {
            if (plugin instanceof OnToolBarListener) {
                ((OnToolBarListener) plugin).onToolBarActionStart();
            }
        });
    }

    @Override
    public void onToolBarActionEnd() {
        post(plugin -> {
            if (plugin instanceof OnToolBarListener) {
                ((OnToolBarListener) plugin).onToolBarActionEnd();
            }
        });
    }

    @Override
    public void onToolBarStateChanged(final boolean visible) {
        post(plugin -> {
            if (plugin instanceof OnToolBarListener) {
                ((OnToolBarListener) plugin).onToolBarStateChanged(visible);
            }
        });
    }

    @Override
    public void onImageFormatSelected() {
        send(plugin -> {
            if (plugin instanceof OnFormatConvertListener) {
                ((OnFormatConvertListener) plugin).onImageFormatSelected();
            }
        });
    }

    @Override
    public void onHtmlFormatSelected() {
        send(plugin -> {
            if (plugin instanceof OnFormatConvertListener) {
                ((OnFormatConvertListener) plugin).onHtmlFormatSelected();
            }
        });
    }
}
