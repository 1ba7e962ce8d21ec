package com.nd.android.react.wrapper.core.event;

import com.nd.android.react.wrapper.NdReactContext;

import java.util.Map;

/**
 * 把 React Native 页面发出的事件分发给宿主
 */
public interface INdReactEventDispatch {

    void triggerEvent(NdReactContext reactContext, String name, Map<String, Object> param);
}
