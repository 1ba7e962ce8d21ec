package com.nd.sdp.module.bridge.module;

import com.nd.pad.module.presenter.PresenterManager;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.webview.JsEventCenter;

import org.json.JSONObject;

/**
 * 课堂模块 H5 与原生之间的桥：H5 调原生的方法带 INativeContext，原生发给 H5 的通过 triggerEvent
 */
public interface IModuleJsBridge {
    void setJsEventCenter(JsEventCenter jsEventCenter);

    void setNativeBusinessHelper(INativeBusinessHelper nativeProcessor);

    void setPresenterManager(PresenterManager presenterManager);

    void triggerEvent(String eventName, Object data);

    JSONObject createPresenter(INativeContext context, JSONObject data);

    JSONObject destroyPresenter(INativeContext context, JSONObject data);

    JSONObject sendToPresenter(INativeContext context, JSONObject data);

    JSONObject setPresenterVisibility(INativeContext context, JSONObject data);

    JSONObject sendEvent(INativeContext context, JSONObject data);

    JSONObject getAppInfo(INativeContext context, JSONObject data);

    JSONObject getAppVersion(INativeContext context, JSONObject data);

    JSONObject getIsStylusInput(INativeContext context, JSONObject data);

    JSONObject getPlayMode(INativeContext context, JSONObject data);

    JSONObject showMessageBox(INativeContext context, JSONObject data);

    void notifyCurrentInputArea(INativeContext context, JSONObject data);

    void log(INativeContext context, JSONObject data);

    void logForTest(INativeContext context, JSONObject data);

    void vibrate(INativeContext context, JSONObject data);

    String saveFile(INativeContext context, JSONObject data);

    String screenShot(INativeContext context, JSONObject data);

    /**
     * The subject tool settings the page asks for; "" when there are none.
     */
    String getSubjectToolInfo(INativeContext context, JSONObject data);
}
