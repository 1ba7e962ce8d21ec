/*
 * Keeps the event names one React context has subscribed to and forwards matching native events to
 * that context's JS EventFeedback module. Names are matched exactly and are case-sensitive.
 */
package com.nd.android.react.wrapper.core.event;

import com.facebook.react.bridge.ReactContext;
import com.nd.android.react.wrapper.core.shell.NdReactEventModule;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件中心(单个,基于ReactContext)
 *
 */
public class ReactEventCenter{

    private ReactContext mReactContext;
    private List<String> mEventList = new ArrayList<String>();

    public ReactEventCenter(ReactContext reactContext) {
        this.mReactContext = reactContext;
    }

    /**
     * 注册事件
     *
     * @param eventName 事件名称
     */
    public void registerEvent(String eventName) {
        // Duplicates are kept, and unregisterEvent removes only one occurrence. A name registered
        // twice therefore needs two unregister calls before delivery stops.
        mEventList.add(eventName);
    }

    /**
     * 给rn前端发事件
     * @param eventName
     * @param eventData
     */
    public void triggerEvent(String eventName, String eventData) {
        //eventName是区分大小写的
        if (mEventList.contains(eventName) && (null != mReactContext.getJSModule(NdReactEventModule.EventFeedback.class))) {
            // 事件分发到js的module
            mReactContext.getJSModule(NdReactEventModule.EventFeedback.class).invokeCallback(eventName, eventData);
        }
    }

    /**
     * 与 registerEvent 方法成对使用
     * @param eventName
     */
    public void unregisterEvent(String eventName) {
        mEventList.remove(eventName);
    }
}
