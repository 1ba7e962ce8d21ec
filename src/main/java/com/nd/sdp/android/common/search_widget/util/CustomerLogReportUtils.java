/*
 * Reports a Throwable to the app framework by firing a named event through the AppFactory
 * singleton, with the throwable stored under a fixed key in a MapScriptable payload. A null
 * throwable is dropped silently, and so is any call made before an application context is
 * available.
 */
package com.nd.sdp.android.common.search_widget.util;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 一个通用类，各个模块可以通过Appfactory的eventSdk捕获异常事件。
 */
public class CustomerLogReportUtils {
    /**
     * 这段事件key跟Appfactory协议一致。
     */
    private static final String REPORT_EXCEPTION_NAME = "report_exception_name";
    private static final String REPORT_EXCEPTION_KEY = "report_exception_param_key";

    /**
     * 调用中台事件，上报异常。
     *
     * @param t Throwable 异常实例
     */
    public static void reportException(Throwable t) {
        if (t == null) {
            return;
        }
        Context context = AppFactory.instance().getApplicationContext();
        if (context == null) {
            return;
        }
        MapScriptable<String, Throwable> mapScriptable = new MapScriptable<>();
        mapScriptable.put(REPORT_EXCEPTION_KEY, t);

        AppFactory.instance().triggerEvent(context, CustomerLogReportUtils.REPORT_EXCEPTION_NAME, mapScriptable);
    }
}
