package com.nd.android.smartcan.datacollection;

import android.content.Context;

import com.nd.android.smartcan.datacollection.help.EventInfo;

/**
 * 数据采集入口: records named events under a trace name. Events wait in memory and are handed to
 * the EventSave registered for their trace (DataCollectionHandler) in batches, and all at once by
 * stopAllMethodTracing. The context is not needed and may be null.
 */
public final class DataCollection {

    /** 事件类型 */
    public static final String TYPE_START = "start";
    public static final String TYPE_STOP = "stop";
    public static final String TYPE_TRACE = "trace";

    private DataCollection() {
    }

    /**
     * 记录一个开始事件
     *
     * @param traceName  采集名，决定由哪个EventSave保存
     * @param eventName  事件名
     * @param extendInfo 事件内容
     */
    public static void startMethodTracing(Context context, String traceName, String eventName, String extendInfo) {
        record(traceName, eventName, TYPE_START, extendInfo);
    }

    /**
     * 记录一个结束事件
     */
    public static void stopMethodTracing(Context context, String traceName, String eventName, String extendInfo) {
        record(traceName, eventName, TYPE_STOP, extendInfo);
    }

    /**
     * 记录一个普通事件
     */
    public static void methodTracing(Context context, String traceName, String eventName, String extendInfo) {
        record(traceName, eventName, TYPE_TRACE, extendInfo);
    }

    /**
     * 结束所有方法计时: waits while the saver thread saves every waiting event, so what was
     * recorded can be read from the savers' stores afterwards.
     */
    public static void stopAllMethodTracing() {
        DataCollectionHandler.flushAll();
    }

    private static void record(String traceName, String eventName, String type, String extendInfo) {
        if (traceName == null) {
            return;
        }
        DataCollectionHandler.post(new EventInfo(traceName, eventName, type, extendInfo, System.currentTimeMillis()));
    }
}
