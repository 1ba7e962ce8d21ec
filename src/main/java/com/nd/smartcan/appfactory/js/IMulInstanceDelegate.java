package com.nd.smartcan.appfactory.js;

import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.businessInterface.IJsCallBack;

import org.json.JSONObject;

/**
 * js SDK 多实例对象，见 AppFactory.newInstance
 */
public interface IMulInstanceDelegate {

    /**
     * 同步调用实例的方法
     */
    Object invokeJsSDKSync(SmcContext smcContext, String methodName, JSONObject jsonObject);

    /**
     * 异步调用实例的方法，结果通过callback返回
     */
    void invokeJsSDKAsync(SmcContext smcContext, String methodName, JSONObject jsonObject, IJsCallBack callback);
}
