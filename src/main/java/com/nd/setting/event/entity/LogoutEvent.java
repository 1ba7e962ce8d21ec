/*
 * An empty marker class with only a no-argument constructor; it carries no fields.
 */
package com.nd.setting.event.entity;

/**
 * 退出事件
 *
 */
public class LogoutEvent {

    public LogoutEvent() {
    }

}
