package com.nd.log.logreport.model;

/**
 * 网络连接类型
 */
public enum NetworkType {
    TypeWifi,
    TypeMobile,
    TypeNotConnect
}
