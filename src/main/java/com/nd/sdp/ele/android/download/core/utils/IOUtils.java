/*
 * Stream helpers that close any number of Closeables while logging failures, and read an
 * InputStream fully into bytes or a UTF-8 string.
 */
package com.nd.sdp.ele.android.download.core.utils;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public class IOUtils {
    private IOUtils() {}

    /**
     * 静默地关闭流，即忽略异常
     *
     * @param closeables 要关闭的流
     */
    public static void silentlyClose(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if(closeable != null) {
                // Each failure is caught per item so later closeables are still closed; null
                // entries are skipped.
                try {
                    closeable.close();
                } catch (Exception e) {
                    Log.e("IOUtils", "silentlyClose", e);
                }
            }
        }
    }

    public static String readToString(InputStream inputStream) throws IOException {
        byte[] jsbuf = IOUtils.readToByteArray(inputStream);
        return new String(jsbuf, "utf-8");
    }

    public static byte[] readToByteArray(InputStream inputStream) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        byte[] buf = new byte[8192];
        int len;

        // Reads 8 KB chunks until end of stream; the stream is left open for the caller to close.
        while ((len = inputStream.read(buf)) != -1) {
            baos.write(buf, 0, len);
        }

        return baos.toByteArray();
    }
}
