/*
 * Enumerates the reasons a bridge exception can be raised.
 */
package com.nd.sdp.module.bridge.module;

public enum ExceptionReasonType {
    /**
     * js 桥接数据非法
     */
     JS_BRIDGE_DATA_INVALID;

}
