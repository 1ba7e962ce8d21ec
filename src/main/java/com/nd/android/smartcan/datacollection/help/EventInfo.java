package com.nd.android.smartcan.datacollection.help;

/**
 * 一条采集事件: the trace it belongs to, its name, its type (DataCollection.TYPE_*), the caller's
 * text and the time it was recorded.
 */
public class EventInfo {

    private final String traceName;
    private final String eventName;
    private final String type;
    private final String extendInfo;
    private final long currentTimeMillis;

    public EventInfo(String traceName, String eventName, String type, String extendInfo, long currentTimeMillis) {
        this.traceName = traceName;
        this.eventName = eventName;
        this.type = type;
        this.extendInfo = extendInfo;
        this.currentTimeMillis = currentTimeMillis;
    }

    public String getTraceName() {
        return traceName;
    }

    public String getEventName() {
        return eventName;
    }

    public String getType() {
        return type;
    }

    public String getExtendInfo() {
        return extendInfo;
    }

    public long getCurrentTimeMillis() {
        return currentTimeMillis;
    }
}
