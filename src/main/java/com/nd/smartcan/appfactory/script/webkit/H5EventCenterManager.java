/*
 * Receives component events, handles the few that concern web views, then forwards every event to
 * the JavaScript event center once AppFactory reports full initialisation. Monitored events are
 * replayed on the main thread through WebViewActivityHelper. The open-tab and init-x5 events ask
 * the IWebViewCoreInitial given at construction to warm up the X5 core in the background. Logout
 * closes the web view pages.
 */
package com.nd.smartcan.appfactory.script.webkit;

import android.os.Handler;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewActivityUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.event.IComponentContext;
import com.nd.smartcan.frame.event.IEventCenterManager;
import com.nd.smartcan.webview.JsEventCenterManager;

import java.util.Map;

/**
 * 事件中心消息转发处理
 */
public class H5EventCenterManager implements IEventCenterManager {
    private static final String TAG = H5EventCenterManager.class.getSimpleName();

    private static final String EVENT_UC_LOGOUT = "uc_on_logout";

    /**
     * This owner performs the X5 core init; when it is null, the init events are ignored.
     */
    private IWebViewCoreInitial mIWebViewCoreInitial = null;
    public H5EventCenterManager(IWebViewCoreInitial iWebViewCoreInitial){
        this.mIWebViewCoreInitial = iWebViewCoreInitial;
    }

    @Override
    public void triggerEvent(final IComponentContext context, final String event, final Map param) {
        if (context == null ||  context.getContext() == null ) {
            Logger.w(TAG, "triggerEvent上下文句柄为空");
        } else {
            if(WebViewActivityHelper.isWebViewWantMonitorEvent(event)){
                // A Handler on the context's main looper makes monitorEvent run on the UI thread,
                // whatever thread triggered the event.
                Handler handler = new Handler(context.getContext().getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        WebViewActivityHelper.monitorEvent(context.getContext(), event,param);
                    }
                });


            }
        }
        // 打开tab页面时提前初始化X5内核
        if( "event_send_open_tab_activity".equals(event)
                && mIWebViewCoreInitial != null
                && context != null  && context.getContext() != null){
            // Passing true moves init onto a worker thread, so the event sender is not blocked
            // while the core loads.
            mIWebViewCoreInitial.initialWebViewCore(context.getContext(), true);
        }

        // 用于提前初始化X5内核
        if( "event_init_x5".equals(event)
                && mIWebViewCoreInitial != null
                && context != null  && context.getContext() != null){
            mIWebViewCoreInitial.initialWebViewCore(context.getContext(), true);
        }
        // 登出时关闭WebView页面
        if(EVENT_UC_LOGOUT.equals(event)){
            WebViewActivityUtils.finishActivityWhenLogout();
        }
        //jssdk已初始化完毕才进行触发
        if(AppFactory.instance().isAllHaveInit() ){
            // Forwarding happens even when the context is null or the event was handled above;
            // before AppFactory finishes init, the event is not forwarded at all.
            JsEventCenterManager.getInstance().triggerEvent(context, event, param);
        }

    }

    @Override
    public String getType() {
        // The type is taken from the JS event center, so this manager reports the same type as the
        // one it forwards to.
        return JsEventCenterManager.getInstance().getType();
    }
}
