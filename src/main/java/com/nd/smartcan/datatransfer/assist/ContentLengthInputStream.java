package com.nd.smartcan.datatransfer.assist;

import java.io.IOException;
import java.io.InputStream;

/**
 * 带内容长度的输入流，available 返回总长度
 */
public class ContentLengthInputStream extends InputStream {

    private final InputStream mStream;
    private final long mLength;

    public ContentLengthInputStream(InputStream stream, long length) {
        mStream = stream;
        mLength = length;
    }

    /**
     * @return 内容总长度
     */
    public long availableLong() {
        return mLength;
    }

    @Override
    public int available() {
        return (int) Math.min(mLength, Integer.MAX_VALUE);
    }

    @Override
    public void close() throws IOException {
        mStream.close();
    }

    @Override
    public void mark(int readLimit) {
        mStream.mark(readLimit);
    }

    @Override
    public int read() throws IOException {
        return mStream.read();
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return mStream.read(buffer);
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        return mStream.read(buffer, byteOffset, byteCount);
    }

    @Override
    public void reset() throws IOException {
        mStream.reset();
    }

    @Override
    public long skip(long byteCount) throws IOException {
        return mStream.skip(byteCount);
    }

    @Override
    public boolean markSupported() {
        return mStream.markSupported();
    }
}
