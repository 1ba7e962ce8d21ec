/*
 * Carries no data; the type alone is the message, an event asking for a refresh of everything.
 */
package com.nd.setting.module.setting.event.entity;

/**
 * 事件：刷新所有
 */
public class RefreshAllEvent {

    public RefreshAllEvent() {
    }

}
