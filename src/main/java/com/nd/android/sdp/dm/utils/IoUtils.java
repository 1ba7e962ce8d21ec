package com.nd.android.sdp.dm.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 流的复制
 */
public final class IoUtils {

    public interface CopyListener {
        /**
         * @return false 时停止复制
         */
        boolean onBytesCopied(long current, long total);
    }

    private IoUtils() {
    }

    /**
     * 把流追加写入文件（从已有的 currentBytes 之后）。
     *
     * @return 是否写完；监听者要求停止时为 false
     */
    public static boolean copyStreamToFile(InputStream in, File file, int bufferSize, long currentBytes, long total,
                                           CopyListener listener) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        byte[] buffer = new byte[Math.max(1024, Math.min(bufferSize, 64 * 1024))];
        long current = currentBytes;
        try (InputStream input = in; OutputStream out = new FileOutputStream(file, currentBytes > 0)) {
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                current += read;
                if (listener != null && !listener.onBytesCopied(current, total)) {
                    return false;
                }
            }
        }
        return true;
    }
}
