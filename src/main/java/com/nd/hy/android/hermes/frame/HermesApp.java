package com.nd.hy.android.hermes.frame;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

/**
 * 框架的就绪状态: 组件初始化完成后就绪, 就绪前创建的页面等待就绪事件再执行 afterCreate
 */
public final class HermesApp {

    /**
     * 就绪事件名, PageDelegate 监听它
     */
    public static final String EVENT_APPLICATION_IS_READY = "sGlobalEventApplicationIsReady";

    private HermesApp() {
    }

    public static boolean isReady() {
        return AppContextUtil.isReady();
    }

    /**
     * 标记就绪并通知等待中的页面
     */
    public static void notifyReady() {
        AppContextUtil.setIsReady(true);
        EventBus.postEvent(EVENT_APPLICATION_IS_READY);
    }
}
