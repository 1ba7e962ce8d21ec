package com.nd.smartcan.commons.util.system.io;

import java.io.Closeable;

/**
 * 关闭流
 */
public final class CloseUtils {

    private CloseUtils() {
    }

    /**
     * 逐个关闭, 忽略 null 和关闭时的异常
     */
    public static void closeIO(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            FileUtils.close(closeable);
        }
    }
}
