package com.nd.smartcan.content.utils;

/**
 * 内容服务请求日志（上传下载失败、容灾切换）的上报，沿用 obj.log.LogUtil 的实现
 */
public class LogUtil extends com.nd.smartcan.content.obj.log.LogUtil {
}
