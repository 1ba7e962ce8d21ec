/*
 * Converts between streams and byte arrays: stream2Byte reads a whole stream into memory in
 * 1024-byte chunks, byte2Stream wraps an array for reading.
 */
package com.nd.sdp.ele.android.video.common.proxy.decrypt;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamConvertUtil {
    public static byte[] stream2Byte(InputStream is) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = is.read(buffer)) != -1) {
            output.write(buffer, 0, n);
        }
        byte[] data = output.toByteArray();
        // Closes the caller's stream once fully read, so it cannot be reused afterwards.
        is.close();
        output.close();
        return data;
    }

    public static InputStream byte2Stream(byte[] cleartext) {
        return new ByteArrayInputStream(cleartext);
    }
}
