package com.nd.smartcan.appfactory.businessInterface.Operate;

import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.businessInterface.IJsCallBack;
import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.IJsNewInstance;

import org.json.JSONObject;

/**
 * 容器Js相关操作
 */
public interface IApfJs {

    /**
     * 给js注入对应的方法
     */
    void injectJsModule(IJsModule jsModule);

    /**
     * js 注册自定义类
     */
    void injectClassToJs(String name, Class<? extends IJsNewInstance> jsClassBridge);

    /**
     * 注入原生实例类给js
     */
    void injectNativeToJs(String name, Class<? extends IJsInstance> jsbridge);

    /**
     * 异步调用注入到Js中的方法，结果通过callback返回
     */
    void invokeJsSDKAsync(SmcContext smcContext, String jsClassName, String jsMethodName, JSONObject param, IJsCallBack callback);

    /**
     * 同步调用注入到Js中的方法
     */
    Object invokeJsSDKSync(SmcContext smcContext, String jsClassName, String jsMethodName, JSONObject param);
}
