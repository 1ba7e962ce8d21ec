/*
 * Forwards exceptions to ExceptionSenderManager under this module's fixed product name. Callers
 * pass one of the CODE_ constants to mark where the failure happened, together with a description
 * and the throwable.
 */
package com.nd.sdp.im.transportlayer.Utils;

import com.nd.pluto.apm.extend.strategy.ExceptionSenderManager;

/**
 * IMSDK上报给异常监控平台的异常工具类
 *
 */
public class TransportExceptionReporter {

    //-------------------------------------------------------------------------------
    // static member variables
    //-------------------------------------------------------------------------------

    /** 业务线分配的产品名称 */
    private static final String LOOGER = "im-transportlayer";

    /** 请求执行对应的响应回调时抛出未捕获的异常*/
    public static final String CODE_ACTION_ERROR = "CODE_ACTION_ERROR";

    /** 缓存模块抛出异常 */
    public static final String CODE_CACHE_ERROR = "CODE_CACHE_ERROR";

    /** 通知时回调上层造成的异常 */
    public static final String CODE_NOTIFY_ACTION_ERROR = "CODE_NOTIFY_ACTION_ERROR";
    
    /** 聊天界面Activity中Binder的调用出错 */
    public static final String CODE_NOTIFY_BINDER_ERROR = "CODE_NOTIFY_BINDER_ERROR";

    //-------------------------------------------------------------------------------
    // manager methods
    //-------------------------------------------------------------------------------

    /**
     * 上报异常信息给异常监控平台
     * @param errorCode 错误码
     * @param errorMsg 错误描述
     * @param errorEx 异常堆栈
     */
    public static void reportException(String errorCode,String errorMsg,Throwable errorEx){
        // errorCode is passed through without checks, so any string is accepted. The two trailing
        // arguments are the same for every report.
        ExceptionSenderManager.send(LOOGER, errorCode, errorMsg, errorEx, 0,"");
    }

}
