/*
 * Exposes AppFactory's JavaScript bridge operations by forwarding registrations to JsBridgeManager
 * and invocations to InvokeJsMethodUtils. Only injectJsModule checks its input.
 */
package com.nd.smartcan.appfactory.businessInterface.OperateImp;

import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.businessInterface.IJsCallBack;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfJs;
import com.nd.smartcan.appfactory.script.common.JsBridgeManager;
import com.nd.smartcan.appfactory.utils.InvokeJsMethodUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.IJsNewInstance;

import org.json.JSONObject;

/**
 * 本类存放AppFactory 中对Js提供的方法
 */
public class ApfJsImp implements IApfJs {

    private static final String TAG = "IJsImp";

    @Override
    public void injectJsModule(IJsModule jsModule) {
        // A null module, or one whose entry name is null or only whitespace, is dropped with a
        // warning instead of being registered.
        if (jsModule == null) {
            Logger.w(TAG, "注入的jsModule发现是null 不能注入");
        } else {
            String name = jsModule.getEntryName();
            if (name == null || name.trim().length() == 0) {
                Logger.w(TAG, "注入的jsModule发现是name 是空，不能注入");
                return;
            }
            JsBridgeManager.getInstance().registerJsBirdge(jsModule);
        }
    }

    @Override
    public void injectClassToJs(String name, Class<? extends IJsNewInstance> jsClassBridge) {
        if (jsClassBridge != null) {
            Logger.e(TAG, "为了配合rn,injectClassToJs方法废弃，" + jsClassBridge.getName() + " 请务必实现IJsInstance接口，并使用injectNativeToJs方法进行注入!");
        }
        JsBridgeManager.getInstance().registerJsClassBridge(name, jsClassBridge);
    }

    @Override
    public void injectNativeToJs(String name, Class<? extends IJsInstance> jsbridge) {
        // Same registry call as injectClassToJs, without the deprecation error.
        JsBridgeManager.getInstance().registerJsClassBridge(name, jsbridge);
    }

    @Override
    public void invokeJsSDKAsync(SmcContext smcContext, String jsClassName, String jsMethodName, JSONObject jsonObject, IJsCallBack callback) {
        // Returns without waiting; the result is delivered through the callback.
        InvokeJsMethodUtils.invokeAsync(smcContext, jsClassName, jsMethodName, jsonObject, callback);
    }

    /**
     * 调用js,同步模式
     */
    @Override
    public Object invokeJsSDKSync(SmcContext smcContext, String jsClassName, String jsMethodName, JSONObject jsonObject) {
        // Returns whatever InvokeJsMethodUtils produces for the call.
        return InvokeJsMethodUtils.invokeSync(smcContext, jsClassName, jsMethodName, jsonObject);
    }
}
