package com.nd.sdp.ele.android.video.plugins.network.core;

/**
 * 网络类型
 */
public enum NetworkType {
    /** wifi */
    TypeWifi,
    /** 移动网络 */
    TypeMobile,
    /** 已连接但类型未知 */
    TypeUnknown,
    /** 未连接 */
    TypeNotConnect
}
