package com.nd.sdp.module.bridge.module;

/**
 * js 订阅的事件
 * Js Event            Subscribe Name
 * InputMethod         java toJs InputMethod event
 * SaveFileCallback    java toJs SaveFileCallback event
 * ScreenShotCallback  java toJs ScreenShotCallback event
 * GetCurrentInputArea java toJs GetCurrentInputArea event
 */
public enum ModuleJsEvent {

    InputMethod("InputMethod"),     //平板输入法
    SaveFileCallback("SaveFileCallback"),
    ScreenShotCallback("ScreenShotCallback"),
    GetCurrentInputArea("GetCurrentInputArea");

    private String eventName;

    public String getEventName() {
        return eventName;
    }

    /**
     * Each event name equals its constant's name. JS subscribes by this string, so renaming a
     * constant does not change what JS listens for.
     */
    ModuleJsEvent(String eventName) {
        this.eventName = eventName;
    }
}
