package com.nd.smartcan.webview;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.event.IComponentContext;
import com.nd.smartcan.frame.event.IEventDispatcher;
import com.nd.smartcan.webview.webinterface.IWebViewContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一个webview容器的js事件中心：
 * 页面注册的事件监听在事件到来时回调给页面，页面触发的事件交给原生的事件转发者
 */
public class JsEventCenter {
    private static final String TAG = JsEventCenter.class.getSimpleName();

    private final IWebViewContainer mContainer;
    private IEventDispatcher mDispatcher;

    /**
     * 事件名 -> 页面注册的回调id
     */
    private final Map<String, List<String>> mListeners = new HashMap<String, List<String>>();

    public JsEventCenter(IWebViewContainer container) {
        mContainer = container;
    }

    public void setDispatcher(IEventDispatcher dispatcher) {
        mDispatcher = dispatcher;
    }

    /**
     * 页面注册事件监听，同一个回调只注册一次
     */
    public synchronized void registerListener(String eventName, String callbackName) {
        if (TextUtils.isEmpty(eventName) || TextUtils.isEmpty(callbackName)) {
            Logger.w(TAG, "registerListener eventName or callbackName is empty");
            return;
        }
        List<String> callbacks = mListeners.get(eventName);
        if (callbacks == null) {
            callbacks = new ArrayList<String>();
            mListeners.put(eventName, callbacks);
        }
        if (!callbacks.contains(callbackName)) {
            callbacks.add(callbackName);
        }
    }

    public synchronized void unRegisterListener(String eventName, String callbackName) {
        List<String> callbacks = mListeners.get(eventName);
        if (callbacks != null) {
            callbacks.remove(callbackName);
            if (callbacks.isEmpty()) {
                mListeners.remove(eventName);
            }
        }
    }

    /**
     * 给页面发送事件：依次回调页面为该事件注册的监听
     *
     * @param eventName 事件名
     * @param param     json格式的事件参数
     */
    public void triggerEvent(String eventName, String param) {
        final List<String> callbacks;
        synchronized (this) {
            List<String> registered = mListeners.get(eventName);
            callbacks = registered == null ? null : new ArrayList<String>(registered);
        }
        if (callbacks == null || mContainer.getWebView() == null) {
            Logger.d(TAG, "页面没有监听事件：" + eventName);
            return;
        }
        final StringBuilder js = new StringBuilder();
        for (String callback : callbacks) {
            js.append(JsMethodUtil.toListenCallbackString(callback, param == null ? "" : param));
        }
        // evaluateJavascript has to run on the main thread, whichever thread raised the event.
        mContainer.getAbsActivity().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mContainer.getWebView() != null) {
                    mContainer.getWebView().evaluateJavascript(js.toString());
                }
            }
        });
    }

    /**
     * 页面触发的事件交给原生的事件转发者
     *
     * @param eventName 事件名
     * @param param     json格式的事件参数
     */
    public void sendEventToNative(String eventName, String param) {
        if (mDispatcher == null) {
            Logger.w(TAG, "没有设置事件转发者，丢弃页面事件：" + eventName);
            return;
        }
        Map paramMap = null;
        if (!TextUtils.isEmpty(param)) {
            paramMap = new Json2Std(param).getResultMap();
        }
        final Context context = mContainer.getAbsActivity() == null ? null : mContainer.getAbsActivity().getContext();
        IComponentContext componentContext = new IComponentContext() {
            @Override
            public ComponentType getComponentType() {
                return ComponentType.Html;
            }

            @Override
            public String getComponentId() {
                return mContainer.getWebView() == null ? null : mContainer.getWebView().getCachedUrl();
            }

            @Override
            public Context getContext() {
                return context;
            }
        };
        mDispatcher.triggerEvent(componentContext, eventName, paramMap == null ? new HashMap() : paramMap,
                JsEventCenterManager.getInstance());
    }
}
