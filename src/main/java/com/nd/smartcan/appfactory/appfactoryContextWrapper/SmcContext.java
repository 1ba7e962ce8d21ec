package com.nd.smartcan.appfactory.appfactoryContextWrapper;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.nd.smartcan.appfactory.businessInterface.IJsCallBack;
import com.nd.smartcan.frame.js.IActivityProxy;
import com.nd.smartcan.frame.js.IContainerProxy;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.IWebViewContainerListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 容器的上下文：组件收到事件时的上下文（组件id、事件名），
 * 以及原生调用 js SDK 方法时传给方法的 INativeContext，结果通过 IJsCallBack 返回
 */
public class SmcContext implements INativeContext {

    private static final String TAG = "SmcContext";

    private final Context mContext;
    private String mComponentId;
    private String mEventName;
    private IJsCallBack mJsCallBack;
    private final Map<String, Object> mContextObj = new HashMap<String, Object>();

    public SmcContext(Context context) {
        this.mContext = context;
    }

    public SmcContext(Context context, String componentId) {
        this.mContext = context;
        this.mComponentId = componentId;
    }

    public Context getContext() {
        return mContext;
    }

    public String getComponentId() {
        return mComponentId;
    }

    public void setComponentId(String componentId) {
        this.mComponentId = componentId;
    }

    /**
     * 当前分发的事件名
     */
    public String getEventName() {
        return mEventName;
    }

    public void setEventName(String eventName) {
        this.mEventName = eventName;
    }

    /**
     * 设置异步调用的回调，会替换之前设置的回调
     */
    public void setJsCallBack(IJsCallBack jsCallBack) {
        this.mJsCallBack = jsCallBack;
    }

    public IJsCallBack getJsCallBack() {
        return mJsCallBack;
    }

    public void putContextObject(String key, Object value) {
        mContextObj.put(key, value);
    }

    public void putContextObjectMap(Map<String, Object> map) {
        if (map != null) {
            mContextObj.putAll(map);
        }
    }

    public Object getValue(String key) {
        return mContextObj.get(key);
    }

    public void success(String result) {
        if (mJsCallBack != null) {
            mJsCallBack.success(result);
        } else {
            Log.w(TAG, "success(" + result + ") but no IJsCallBack was set");
        }
    }

    public void success(JSONObject result) {
        success(result == null ? null : result.toString());
    }

    public void fail(String result) {
        if (mJsCallBack != null) {
            mJsCallBack.fail(result);
        } else {
            Log.w(TAG, "fail(" + result + ") but no IJsCallBack was set");
        }
    }

    public void fail(JSONObject result) {
        fail(result == null ? null : result.toString());
    }

    public void notify(String result) {
        if (mJsCallBack != null) {
            mJsCallBack.notify(result);
        } else {
            Log.w(TAG, "notify(" + result + ") but no IJsCallBack was set");
        }
    }

    public void notify(JSONObject result) {
        notify(result == null ? null : result.toString());
    }

    @Deprecated
    public void callListener(String arg) {
        notify(arg);
    }

    @Deprecated
    public void callListener(JSONObject args) {
        notify(args);
    }

    /**
     * 原生调用时没有js容器，以下容器相关的能力均不可用
     */
    public IActivityProxy getActivity() {
        return null;
    }

    public IContainerProxy getContainer() {
        return null;
    }

    public void setContainerListener(IWebViewContainerListener listener) {
    }

    public void handleTouchEventFromHtml() {
    }

    public void setContainerRefreshEnable(boolean enabled) {
    }

    public void stopContainerRefresh() {
    }

    public void openFrame(View view, ViewGroup.LayoutParams layoutParams) {
    }
}
