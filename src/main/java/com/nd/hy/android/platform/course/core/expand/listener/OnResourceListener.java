package com.nd.hy.android.platform.course.core.expand.listener;

import com.nd.hy.android.platform.course.core.model.PlatformResource;

/**
 * Resource hooks for plugins; any plugin returning false from onBeforeResourceAction stops that
 * open, close or download.
 */
public interface OnResourceListener {

    /**
     * 资源操作事件类型
     */
    enum Action {
        OPEN,
        CLOSE,
        DOWNLOAD
    }

    /**
     * 资源操作事件前事件
     *
     * @param action   资源操作事件
     * @param resource 资源
     * @return 返回true执行操作,返回false,不执行操作
     */
    boolean onBeforeResourceAction(Action action, PlatformResource resource);

    /**
     * 资源操作事件后事件
     *
     * @param action   资源操作事件
     * @param resource 资源
     */
    void onResourceAction(Action action, PlatformResource resource);

    /**
     * 记录资源播放时间
     *
     * @param resource 资源
     */
    void onRecordResource(PlatformResource resource);

    /**
     * Reports whether the player is now full screen; AbsCsPlugin leaves it empty.
     */
    void onPlayerScreenSizeChanged(boolean isFullScreen);
}
