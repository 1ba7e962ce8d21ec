/*
 * Shared string constants: a log tag taken from ModuleBaseJsBridge's simple class name, the
 * default presenter container name, and JSON keys for events and results.
 */
package com.nd.sdp.module.bridge;

import com.nd.sdp.module.bridge.module.imp.ModuleBaseJsBridge;

public class Constants {
    public static final String TAG = ModuleBaseJsBridge.class.getSimpleName();

    public static final String DEFAULT_CONTAINER = "ENHANCE";

    public static final String EVENT_NAME = "eventName";
    public static final String EVENT_DATA = "eventData";

    public static final String SUCCESS = "success";
    public static final String REASON = "reason";

}
