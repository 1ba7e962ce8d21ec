package com.nd.smartcan.content.utils;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.http.Header;

/**
 * 网盘（content）下载上传的错误日志上报，格式与对象存储SDK的日志相同
 */
public final class LogUtil {

    private LogUtil() {
    }

    /**
     * 请求头为Map的日志，带容灾次数、容灾域名及会话
     */
    public static void sendErrorLog(String traceId, String url, Object body, Map<String, Object> requestHeaderMap,
                                    Map<String, String> resultHeaderMap, int failoverTimes, List failoverHosts,
                                    String status, String msg, UUID session) {
        com.nd.smartcan.content.obj.log.LogUtil.sendErrorLog(traceId, url, body, requestHeaderMap, resultHeaderMap,
                failoverTimes, failoverHosts, status, msg, session);
    }

    /**
     * 请求头为Header列表的日志，带重试次数及会话
     */
    public static void sendErrorLog(String traceId, String url, Object body, List<Header> requestHeaderMap,
                                    Map<String, String> resultHeaderMap, int retryToTimes, String status, String msg,
                                    UUID session) {
        com.nd.smartcan.content.obj.log.LogUtil.sendErrorLog(traceId, url, body, requestHeaderMap, resultHeaderMap,
                retryToTimes, status, msg, session);
    }
}
