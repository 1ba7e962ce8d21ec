package com.nd.hy.android.commons.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stream helpers. The read methods read to the end and close the stream.
 */
public final class IOUtils {

    private IOUtils() {
    }

    public static byte[] readToByteArray(InputStream in) throws IOException {
        if (in == null) {
            return new byte[0];
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            silentlyClose(in);
        }
    }

    /**
     * The stream's bytes as UTF-8 text ("" for a null stream).
     */
    public static String readToString(InputStream in) throws IOException {
        return new String(readToByteArray(in), "UTF-8");
    }

    public static void silentlyClose(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
