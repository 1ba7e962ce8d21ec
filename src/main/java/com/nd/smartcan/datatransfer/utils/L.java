package com.nd.smartcan.datatransfer.utils;

import android.util.Log;

import com.nd.smartcan.datatransfer.DataTransferImpl;
import com.nd.smartcan.datatransfer.outerInterface.ILogger;

/**
 * 日志：L.x(tag, message)，或 L.x(format, args) 当第一个参数含格式符时。
 * 警告与错误交给 DataTransferImpl 设置的 ILogger
 */
public final class L {

    private static final String TAG = "DataTransfer";

    private L() {
    }

    public static void d(String message, Object... args) {
        String[] tm = tagAndMessage(message, args);
        Log.d(tm[0], tm[1]);
    }

    public static void w(String message, Object... args) {
        String[] tm = tagAndMessage(message, args);
        ILogger logger = DataTransferImpl.getInstance().getLogger();
        if (logger != null) {
            logger.w(tm[0], tm[1]);
        } else {
            Log.w(tm[0], tm[1]);
        }
    }

    public static void e(String message, Object... args) {
        String[] tm = tagAndMessage(message, args);
        ILogger logger = DataTransferImpl.getInstance().getLogger();
        if (logger != null) {
            logger.e(tm[0], tm[1]);
        } else {
            Log.e(tm[0], tm[1]);
        }
    }

    private static String[] tagAndMessage(String message, Object... args) {
        if (args == null || args.length == 0) {
            return new String[]{TAG, String.valueOf(message)};
        }
        if (message != null && message.contains("%")) {
            return new String[]{TAG, String.format(message, args)};
        }
        StringBuilder sb = new StringBuilder();
        for (Object arg : args) {
            sb.append(arg);
        }
        return new String[]{String.valueOf(message), sb.toString()};
    }
}
