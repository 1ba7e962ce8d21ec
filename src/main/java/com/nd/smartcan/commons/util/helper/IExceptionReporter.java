package com.nd.smartcan.commons.util.helper;

import java.util.Map;

/**
 * 把异常上报到异常监控平台
 */
public interface IExceptionReporter {

    /**
     * @param processName 上报的业务(进程)名
     * @param errorCode   错误码
     * @param message     错误信息
     * @param throwable   栈信息
     * @param level       错误等级名(如 ERROR), 为空时用默认等级
     * @param traceId     调用链 id
     * @param extras      扩展字段
     */
    void uploadException(String processName, String errorCode, String message, Throwable throwable,
                         String level, String traceId, Map<String, Object> extras);
}
