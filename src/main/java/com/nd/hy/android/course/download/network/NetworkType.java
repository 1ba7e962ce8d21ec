/*
 * Classifies the current connection: wifi, mobile, other, or none.
 */
package com.nd.hy.android.course.download.network;

public enum NetworkType {

    /** wifi连接 */
    TypeWifi,
    /** 移动网络连接 */
    TypeMobile,
    /** 其他未知网络连接 */
    TypeUnknown,
    /** 未连接,包括离线和异常 */
    TypeNotConnect
}
