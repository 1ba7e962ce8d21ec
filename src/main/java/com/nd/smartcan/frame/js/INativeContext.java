package com.nd.smartcan.frame.js;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

/**
 * js 调用原生方法时传入的上下文：通过它把结果回给 js，并取得容器和页面的信息
 */
public interface INativeContext {
    Context getContext();

    /**
     * 在上下文中存放一个对象，供 js 方法通过 {@link #getValue(String)} 读取
     */
    void putContextObject(String key, Object value);

    void putContextObjectMap(Map<String, Object> map);

    Object getValue(String key);

    void success(String result);

    void success(JSONObject result);

    void fail(String result);

    void fail(JSONObject result);

    /**
     * 调用过程中的通知，可以多次
     */
    void notify(String result);

    void notify(JSONObject result);

    /**
     * 已废弃，同 notify
     */
    @Deprecated
    void callListener(String arg);

    @Deprecated
    void callListener(JSONObject args);

    IActivityProxy getActivity();

    IContainerProxy getContainer();
}
