package com.nd.smartcan.appfactory.businessInterface;

import android.content.Context;

/**
 * 主流程启动后在闪屏界面执行的任务
 */
public interface IRunnableWithContext {

    /**
     * 执行任务
     *
     * @param context ApplicationContext
     */
    void call(Context context);
}
