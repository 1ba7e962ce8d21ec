/*
 * Fans exception reports out to every ExceptionSender found through the service loader, loading
 * that list once and keeping it as a static, unmodifiable copy. The send overloads funnel into the
 * seven-argument send, which turns an int id into its decimal string and supplies an empty mutable
 * parameter map. sendImmediate reaches the same senders through their immediate path, without
 * logging.
 */
package com.nd.pluto.apm.extend.strategy;

import android.content.Context;

import com.nd.apm.MafLog;
import com.nd.apm.utils.ServiceLoaderUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExceptionSenderManager {
    /**
     * Null until the first getExceptionSenders call, then reused unchanged for the rest of the
     * process.
     */
    private static List<ExceptionSender> exceptionSenders;

    //  发送接口
    //  ----------------------------------------------------------------------
    public static void send(String dataType, int exceptionId, String tagName, Throwable ex, int unique, String message) {
        send(dataType, String.valueOf(exceptionId), tagName, ex, unique, message);
    }

    public static void send(String dataType, String exceptionId, String tagName, Throwable ex, int unique, String message) {
        send(dataType, exceptionId, tagName, ex, unique, message, new HashMap<String, Object>());
    }

    public static void send(String dataType, String exceptionId, String tagName, Throwable ex,
                            int unique, String message, Map<String, Object> param) {
        // The tag is logged as an error before any sender runs, even when no senders exist.
        MafLog.error(tagName);
        List<ExceptionSender> list = getExceptionSenders();
        for (ExceptionSender sender : list) {
            // Null entries are skipped rather than failing the whole dispatch.
            if (sender != null) {
                sender.reportException(dataType, exceptionId, tagName, ex, unique, message, param);
            }
        }
    }

    public static void sendImmediate(Context context, int unique, String tag, String exceptionId, String firstStack, String message, String dataType, Map<String, Object> mapping) {
        List<ExceptionSender> list = getExceptionSenders();
        for (ExceptionSender sender : list) {
            if (sender != null) {
                sender.reportExceptionImmediate(context, unique, tag, exceptionId, firstStack, message, dataType, mapping);
            }
        }
    }

    public static List<ExceptionSender> getExceptionSenders() {
        if (exceptionSenders == null) {
            List<ExceptionSender> senders = ServiceLoaderUtils.getFromServiceLoader(ExceptionSender.class);
            exceptionSenders = Collections.unmodifiableList(new ArrayList<>(senders));
        }
        return exceptionSenders;
    }
}
