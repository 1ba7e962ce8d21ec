package com.nd.sdp.push.extension;

/**
 * 通知点击行为的类型：应用工厂页面地址、Intent URI 或 scheme 链接。
 */
public enum ActionType {
    CMP,
    INTENT_URI,
    SCHEME
}
