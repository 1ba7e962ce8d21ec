package com.nd.smartcan.appfactory.utils.logUIMonitor;

/**
 * 主线程消息处理的监听（调试用）
 */
public interface ILogUIMonitorObserver {

    /** 主线程开始处理一条消息 */
    void onStartHandleMsgDebug(String msg);

    /** 主线程处理完一条消息 */
    void onFinishHandleMsgDebug(String msg);
}
