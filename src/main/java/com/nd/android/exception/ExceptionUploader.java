/*
 * Starts uploads of stored exceptions and passes immediate reports on to ExceptionReporterUtils.
 * startUploadService first stores the executor as the one storeException also uses, then triggers
 * an upload. On the main thread the upload is sent to that executor, and if the executor is null
 * it is only logged and skipped; on any other thread it runs inline. Both uploadImmediate
 * overloads need a context, one from ContextProvider and one from the caller, and only log when it
 * is missing.
 */
package com.nd.android.exception;

import android.content.Context;
import android.os.Looper;

import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;
import java.util.concurrent.Executor;

/**
 * 异常上报类
 */
public class ExceptionUploader {
    private static final String TAG = "ExceptionUploader";

    /**
     * 设置线程池、上传异常日志
     *
     * @param executor 线程池
     *
     */
    public static void startUploadService(Executor executor) {
        // Setting the executor first means later storeException calls share this pool instead of
        // creating their own.
        ExceptionReporterUtils.setExecutor(executor);
        uploadException(executor);
    }

    /**
     * 开始上传异常信息
     *
     * @param executor 执行器
     */
    private static void uploadException(final Executor executor) {
        // Comparing loopers tells whether the call is on the main thread, so upload work is moved
        // off it.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            if (null != executor) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        upload();
                    }
                });
            } else {
                // With no executor on the main thread, no upload happens for this call.
                Logger.e(TAG, "uploadException: executor is null");
            }
        } else {
            // Off the main thread the upload runs on the caller's thread.
            upload();
        }
    }

    private static void upload() {
        // Without a provided context the upload is skipped with no log.
        if (ContextProvider.hasContext()) {
            ExceptionReporterUtils.uploadWithNetwork(ContextProvider.getContext());
        }
    }

    /**
     * 即时上报异常
     *
     * @param level  上报等级
     * @param logger 服务id
     * @param errorCode 异常code
     * @param errorMessage 异常信息
     * @param errorStack 异常堆栈信息
     * @param extras 异常扩展信息
     */
    public static void uploadImmediate(String level,
                                       String logger,
                                       String errorCode,
                                       String errorMessage,
                                       String version,
                                       String errorStack,
                                       Map<String, Object> extras) {
        // Relies on ContextProvider holding a context; otherwise the report is dropped with a
        // verbose log.
        if (ContextProvider.hasContext()) {
            ExceptionReporterUtils.uploadWithImmediate(ContextProvider.getContext(), level, logger, errorCode,
                    errorMessage, version, errorStack, extras);
        } else {
            Logger.v(TAG, "uploadImmediate context is null");
        }
    }

    /**
     * 即时上报异常
     *  @param context   上下文
     * @param level  上报等级
     * @param logger 服务id
     * @param errorCode 异常code
     * @param errorMessage 异常信息
     * @param errorStack 异常堆栈信息
     * @param extras 异常扩展信息
     */
    public static void uploadImmediate(Context context,
                                       String level,
                                       String logger,
                                       String errorCode,
                                       String errorMessage,
                                       String version,
                                       String errorStack,
                                       Map<String, Object> extras) {
        if (context != null) {
            // The application context is passed on, so the report object does not keep the
            // caller's context.
            ExceptionReporterUtils.uploadWithImmediate(context.getApplicationContext(), level, logger, errorCode,
                    errorMessage, version, errorStack, extras);
        } else {
            Logger.v(TAG, "uploadImmediate context is null");
        }
    }
}
