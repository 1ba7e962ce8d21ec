package com.nd.sdp.smartcan.appfactoryjssdk.js;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.JsSdkError;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONObject;

/**
 * Web 容器相关者
 */
public class WebContainerModule implements IJsModule {

    public static final String MODULE_NAME = "sdp.webcontainer";

    /**
     * 控制tabbar的隐藏
     *
     * @param iNativeContext
     * @param jsonObject     {hidden : true/false}
     */
    @JsMethod(sync = false)
    public void hideTabbar(INativeContext iNativeContext, JSONObject jsonObject) {
        if (null == iNativeContext || null == jsonObject) {
            if (iNativeContext != null) {
                iNativeContext.fail(JsSdkError.getStdErrMsg(-3, MODULE_NAME));
            }
            return;
        }
        MapScriptable scriptable = new MapScriptable();
        scriptable.put(RnContainerModule.HIDDEN, jsonObject.optBoolean(RnContainerModule.HIDDEN));
        AppFactory.instance().getIApfEvent().triggerEvent(iNativeContext.getContext(), RnContainerModule.EVENT_HIDDEN_TAB, scriptable);
        iNativeContext.success(new JSONObject());
    }

    @Override
    public String getEntryName() {
        return MODULE_NAME;
    }
}
