// Stand-in for the quanorio live media engine (camera/microphone capture, GL filters, encoders, RTMP push;
// native and device code, not in the tree). Nothing is captured, encoded or sent: modules keep what
// they are set to and report no frames.
package com.quanorio.media.live.util;

import java.nio.ByteBuffer;
import java.util.LinkedList;

/** A pool of direct buffers of one size. */
public class CacheUtil {
    private final LinkedList<ByteBuffer> mFree = new LinkedList<>();
    private final int mBufferSize;
    private int mCount;

    public CacheUtil(int count, int bufferSize) {
        mCount = count;
        mBufferSize = bufferSize;
    }

    public synchronized ByteBuffer poll(int size) {
        if (size > mBufferSize) {
            return null;
        }
        ByteBuffer buffer = mFree.poll();
        if (buffer == null) {
            if (mCount <= 0) {
                return null;
            }
            mCount--;
            buffer = ByteBuffer.allocateDirect(mBufferSize);
        }
        buffer.clear();
        return buffer;
    }

    public synchronized void offer(ByteBuffer buffer) {
        if (buffer != null && buffer.capacity() == mBufferSize) {
            mFree.add(buffer);
        }
    }
}
