package com.nd.apf.update.version.interfaces;

/**
 * 版本检查接口的响应：返回码、消息与版本信息
 */
public interface IVersionEntity {

    String getCode();

    String getMsg();

    /** 没有新版本信息时为 null */
    IVersionInfo getData();
}
