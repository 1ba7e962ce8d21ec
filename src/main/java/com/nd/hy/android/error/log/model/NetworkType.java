package com.nd.hy.android.error.log.model;

/**
 * 网络连接类型
 */
public enum NetworkType {
    TypeWifi,
    TypeMobile,
    TypeNotConnect
}
