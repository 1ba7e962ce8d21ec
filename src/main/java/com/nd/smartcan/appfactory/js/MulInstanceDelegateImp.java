package com.nd.smartcan.appfactory.js;

import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.businessInterface.IJsCallBack;
import com.nd.smartcan.appfactory.utils.InvokeJsMethodUtils;

import org.json.JSONObject;

/**
 * 如果平台提供多实例SDK，此类为业务侧多实例sdk操作类。
 */
public class MulInstanceDelegateImp implements IMulInstanceDelegate {

    /**
     * Target object on which named JS methods are invoked. The same instance is passed to every
     * sync and async call.
     */
    private Object object;

    public MulInstanceDelegateImp(Object object) {
        this.object = object;
    }


    /**
     * 调用Js同步方法
     *
     * @param smcContext 上下文
     * @param methodName 调用方法名
     * @param jsonObject 参数
     * @return 返回对象
     */
    @Override
    public Object invokeJsSDKSync(SmcContext smcContext, String methodName, JSONObject jsonObject) {
        // Returns the method's result directly to the caller.
        return InvokeJsMethodUtils.invokeMethodSync(smcContext, methodName, object, jsonObject);
    }

    /**
     * 调用Js异步方法
     *
     * @param smcContext 上下文
     * @param methodName 调用方法名
     * @param jsonObject 参数
     * @param callback 调用回调
     */
    @Override
    public void invokeJsSDKAsync(SmcContext smcContext, String methodName, JSONObject jsonObject, IJsCallBack callback) {
        // Returns nothing here. The result is delivered through callback.
        InvokeJsMethodUtils.invokeMethodAsyn(smcContext, methodName, object, jsonObject, callback);
    }
}
