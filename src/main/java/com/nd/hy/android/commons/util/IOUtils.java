package com.nd.hy.android.commons.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * 流读取与关闭
 */
public final class IOUtils {

    private IOUtils() {
    }

    /**
     * 读完输入流并关闭
     */
    public static byte[] readToByteArray(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            silentlyClose(in);
        }
    }

    /**
     * 读完输入流(UTF-8)并关闭
     */
    public static String readToString(InputStream in) throws IOException {
        return new String(readToByteArray(in), "UTF-8");
    }

    /**
     * 关闭资源, 忽略 null 与关闭异常
     */
    public static void silentlyClose(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
