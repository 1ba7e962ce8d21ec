package com.nd.pluto.apm.extend.strategy;

import android.content.Context;

import java.util.Map;

/**
 * 异常发送接口: ExceptionSenderManager passes each report to every sender the service loader
 * finds. sampleRate carries the level: 0 WARN, 1 ERROR, 2 FATAL.
 */
public interface ExceptionSender {

    void reportException(String logger, int level, String errorCode, Throwable err, int sampleRate, String version);

    void reportException(String logger, String level, String message, Throwable err, int sampleRate, String version);

    void reportException(String logger, String errorCode, String errorMessage, Throwable err, int sampleRate,
                         String version, Map<String, Object> extras);

    void reportExceptionImmediate(Context context, int sampleRate, String logger, String errorCode, String message,
                                  String version, String errorStack, Map<String, Object> extras);
}
