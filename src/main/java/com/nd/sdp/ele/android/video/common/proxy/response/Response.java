package com.nd.sdp.ele.android.video.common.proxy.response;

import com.nd.android.resource.cipher.ICipher;
import com.nd.sdp.ele.android.video.common.proxy.decrypt.DecryptUtil;
import com.nd.sdp.ele.android.video.common.proxy.decrypt.DecryptWrapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 代理的应答: 状态、类型、数据流和头。
 * <p/>
 * 设了 {@link DecryptWrapper} 的应答, 发送时数据按块解密: 去掉对齐时多读的前 startOffset 字节,
 * 不到结尾时去掉多读的后 endOffset 字节。
 */
public class Response {

    private final IStatus status;
    private final String mimeType;
    private final InputStream data;
    private final long contentLength;
    private final boolean chunked;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final List<String> cookieHeaders = new ArrayList<>();
    private DecryptWrapper decryptWrapper;

    protected Response(IStatus status, String mimeType, InputStream data, long contentLength, boolean chunked) {
        this.status = status;
        this.mimeType = mimeType;
        this.data = data == null ? new ByteArrayInputStream(new byte[0]) : data;
        this.contentLength = contentLength;
        this.chunked = chunked;
    }

    /**
     * 长度未知的应答, 分块发送
     */
    public static Response newChunkedResponse(IStatus status, String mimeType, InputStream data) {
        return new Response(status, mimeType, data, -1, true);
    }

    /**
     * 已知长度的应答
     */
    public static Response newFixedLengthResponse(IStatus status, String mimeType, InputStream data, long totalBytes) {
        return new Response(status, mimeType, data, totalBytes, false);
    }

    /**
     * 文本应答(UTF-8)
     */
    public static Response newFixedLengthResponse(IStatus status, String mimeType, String txt) {
        byte[] bytes = txt == null ? new byte[0] : txt.getBytes(StandardCharsets.UTF_8);
        return newFixedLengthResponse(status, mimeType, new ByteArrayInputStream(bytes), bytes.length);
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void addCookieHeader(String cookie) {
        cookieHeaders.add(cookie);
    }

    public String getHeader(String name) {
        return headers.get(name);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public List<String> getCookieHeaders() {
        return cookieHeaders;
    }

    public IStatus getStatus() {
        return status;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getContentLength() {
        return contentLength;
    }

    public boolean isChunked() {
        return chunked;
    }

    public void setDecryptWrapper(DecryptWrapper decryptWrapper) {
        this.decryptWrapper = decryptWrapper;
    }

    /**
     * @return 发送的数据: 有解密信息时为解密后的数据
     */
    public InputStream getData() {
        if (decryptWrapper == null) {
            return data;
        }
        return new DecryptStream(data, decryptWrapper);
    }

    /**
     * 边读边解密的流: 每次解密一段按块对齐的密文, 多读一段以知道哪段是最后一段。
     */
    private static class DecryptStream extends InputStream {
        private static final int CHUNK_BLOCKS = 4096;

        private final InputStream in;
        private final DecryptWrapper wrapper;
        private final ICipher cipher;
        private final String key;
        private final int chunkSize;
        private byte[] next;
        private byte[] plain = new byte[0];
        private int pos;
        private boolean first = true;

        DecryptStream(InputStream in, DecryptWrapper wrapper) {
            this.in = in;
            this.wrapper = wrapper;
            this.cipher = DecryptUtil.getCipher(wrapper.getSession());
            this.key = DecryptUtil.getKey(wrapper.getSession());
            this.chunkSize = cipher.getBlockSize() * CHUNK_BLOCKS;
        }

        @Override
        public int read() throws IOException {
            byte[] one = new byte[1];
            int n = read(one, 0, 1);
            return n == -1 ? -1 : one[0] & 0xff;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            while (pos >= plain.length) {
                if (!fill()) {
                    return -1;
                }
            }
            int n = Math.min(len, plain.length - pos);
            System.arraycopy(plain, pos, b, off, n);
            pos += n;
            return n;
        }

        private boolean fill() throws IOException {
            byte[] current = first ? readChunk() : next;
            if (current == null || current.length == 0) {
                return false;
            }
            next = readChunk();
            boolean last = next == null || next.length == 0;
            byte[] decrypted;
            try {
                decrypted = cipher.decrypt(current, key, last && wrapper.isToEnd());
            } catch (Exception e) {
                throw new IOException("decrypt fail: " + e.getMessage(), e);
            }
            int from = first ? Math.min(wrapper.getStartOffset(), decrypted.length) : 0;
            int to = decrypted.length;
            if (last && !wrapper.isToEnd()) {
                to = Math.max(from, to - wrapper.getEndOffset());
            }
            first = false;
            plain = new byte[to - from];
            System.arraycopy(decrypted, from, plain, 0, plain.length);
            pos = 0;
            return true;
        }

        private byte[] readChunk() throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            while (out.size() < chunkSize) {
                int n = in.read(buffer, 0, Math.min(buffer.length, chunkSize - out.size()));
                if (n == -1) {
                    break;
                }
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }

        @Override
        public void close() throws IOException {
            in.close();
        }
    }
}
