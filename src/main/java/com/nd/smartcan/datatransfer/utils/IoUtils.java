package com.nd.smartcan.datatransfer.utils;

import java.io.Closeable;

/**
 * IO 工具
 */
public final class IoUtils {

    private IoUtils() {
    }

    /**
     * 关闭，忽略异常
     */
    public static void closeSilently(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            // ignore
        }
    }
}
