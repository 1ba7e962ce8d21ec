package com.nd.sdp.ele.android.video.common.proxy.util.online;

import com.nd.sdp.ele.android.video.common.proxy.handler.SeekWrapper;

import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 从本地文件中取出 seek 要求的一段(按解密块对齐后的真实位置)
 */
public class OfflineStreamUtil {

    public static InputStream get(FileInputStream fis, SeekWrapper seek) throws IOException {
        long start = seek.getRealStart();
        long skipped = 0;
        while (skipped < start) {
            long n = fis.skip(start - skipped);
            if (n <= 0) {
                break;
            }
            skipped += n;
        }
        long length = seek.getRealLength();
        return length == -1 ? fis : new LimitedInputStream(fis, length);
    }

    /**
     * 最多读 limit 字节的流
     */
    private static class LimitedInputStream extends FilterInputStream {
        private long left;

        LimitedInputStream(InputStream in, long limit) {
            super(in);
            this.left = limit;
        }

        @Override
        public int read() throws IOException {
            if (left <= 0) {
                return -1;
            }
            int b = super.read();
            if (b != -1) {
                left--;
            }
            return b;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            if (left <= 0) {
                return -1;
            }
            int n = super.read(b, off, (int) Math.min(len, left));
            if (n > 0) {
                left -= n;
            }
            return n;
        }

        @Override
        public long skip(long n) throws IOException {
            long skipped = super.skip(Math.min(n, left));
            left -= skipped;
            return skipped;
        }

        @Override
        public int available() throws IOException {
            return (int) Math.min(super.available(), left);
        }
    }
}
