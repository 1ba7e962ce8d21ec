/*
 * Maps each supported URL scheme to its string; toString returns that string, not the constant
 * name, so COMPONENT_MANAGER yields "cmp".
 */
package com.nd.smartcan.appfactory.utils;

/**
 * Url Scheme 定义
 */
public enum UrlScheme {

    /** 打电话 */
    TEL("tel"),
    /** 发短信 */
    SMS("sms"),
    INTENT("intent"),
    /** 打开内置app */
    NDAPP("ndapp"),
    /** 连接各个模块及三方模块 */
    COMPONENT_MANAGER("cmp");

    private String mString;

    UrlScheme(String string) {
        mString = string;
    }

    @Override
    public String toString() {
        return mString;
    }
}
