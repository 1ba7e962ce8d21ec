package com.nd.setting.module.setting.event.entity;

/**
 * 状态刷新事件: 名称为需要重新获取状态的事件名, 如缓存大小、版本号
 */
public class StatusRefreshEvent {

    private final String mEventName;

    public StatusRefreshEvent(String eventName) {
        mEventName = eventName;
    }

    public String getEventName() {
        return mEventName;
    }
}
