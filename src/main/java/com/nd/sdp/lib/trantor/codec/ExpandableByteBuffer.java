/*
 * Keeps a byte queue in one array: writes append at nContentEnd, and reads take from
 * nContentStart. getBytes only peeks, while popBytes and eraseBytes consume. An append first
 * reuses the gap freed at the front by moving the content back to index 0, and grows the array, up
 * to nMaxBufferSize, only when total free space is short. The public read and write methods are
 * synchronized, and the private helpers are called from them.
 */
package com.nd.sdp.lib.trantor.codec;

/**
 * 支持弹性扩容的自动容量管理的字节缓冲区
 */
public class ExpandableByteBuffer {
    /**
     * 1 MiB, the default growth cap.
     */
    public static final int DEFAULT_MAX_SIZE = 1 * 1024 * 1024;

    /**
     * 当前缓存的容量
     */
    private int nBufferSize = 32 * 1024;

    private int nMaxBufferSize = DEFAULT_MAX_SIZE;

    /**
     * 字节缓冲区在内存中的映射
     */
    private byte[] mBytesContent = null;

    /**
     * 内容的起始偏移量
     */
    private int nContentStart = 0;

    /**
     * 内容的结束偏移量
     */
    private int nContentEnd = 0;

    public ExpandableByteBuffer() {
        mBytesContent = new byte[nBufferSize];
    }

    /**
     * An initial size above the default cap becomes the cap itself, so such a buffer can never
     * grow.
     */
    public ExpandableByteBuffer(int initSize) {
        if (initSize > DEFAULT_MAX_SIZE) {
            this.nBufferSize = initSize;
            this.nMaxBufferSize = initSize;
            mBytesContent = new byte[nMaxBufferSize];
            return;
        }
        this.nBufferSize = initSize;
        this.nMaxBufferSize = DEFAULT_MAX_SIZE;
        mBytesContent = new byte[nBufferSize];
    }

    public ExpandableByteBuffer(int initSize, int maxSize) {
        // Equal sizes leave no room to grow.
        if (initSize > maxSize) {
            throw new IllegalArgumentException("init size can not bigger than max size");
        }
        this.nBufferSize = initSize;
        this.nMaxBufferSize = maxSize;
        mBytesContent = new byte[nBufferSize];
    }

    /**
     * 取出nLength长度的字节数据，但是不删除
     * @param nLength 长度
     * @return 字节数据
     */
    public synchronized byte[] getBytes(int nLength) {
        // Returns null for a length of zero or less, or for more than is stored. The offsets are
        // left unchanged.
        if (nLength > getContentLength() || nLength <= 0) {
            return null;
        }

        byte[] buf = new byte[nLength];
        System.arraycopy(mBytesContent, nContentStart, buf, 0, nLength);

        return buf;
    }

    /**
     * 取出nLength长度的字节数据，并将其删除
     * @param nLength 长度
     * @return 字节数据
     */
    public synchronized byte[] popBytes(int nLength) {
        byte[] buf = getBytes(nLength);
        if (buf == null) {
            return null;
        }

        // Consuming only moves the start offset. The bytes stay in the array until compaction or
        // growth.
        nContentStart += nLength;

        return buf;
    }

    public synchronized boolean eraseBytes(int nLength) {
        // Returns false and changes nothing when fewer than nLength bytes are stored.
        if (getContentLength() < nLength) {
            return false;
        }

        nContentStart += nLength;

        return true;
    }

    public synchronized void putBytes(byte[] buffer, int offset, int nLength) throws Exception {
        if (buffer == null || offset < 0) {
            throw new IllegalArgumentException("buffer is null or pos invalid");
        }

        if (nLength > buffer.length) {
            throw new IllegalArgumentException("put buf content length invalid");
        }

        // Total free space includes the gap at the front, while tail space does not. Example: size
        // 10, start 4, end 8 gives 6 bytes free but 2 at the tail, so a 5-byte put compacts first.
        if (getRemainSpaceLength() >= nLength) {
            if (getRemainLength() >= nLength) {
                System.arraycopy(buffer, offset, mBytesContent, nContentEnd, nLength);
                nContentEnd += nLength;
                return;
            } else {
                adjustSpace();
                // After compacting, all free space is at the tail, so this call takes the
                // direct-copy branch.
                putBytes(buffer, offset, nLength);
                return;
            }
        }

        // The most that can fit is the free space plus the growth still allowed. Example: a 32 KiB
        // buffer holding 10 KiB, with a 1 MiB cap, accepts up to 1 MiB minus 10 KiB.
        if (nLength > nMaxBufferSize - nBufferSize + getRemainSpaceLength()) {
            throw new IllegalArgumentException("no enough space:" + nLength + " max Remain");
        }

        // One growth is enough, because it adds at least the missing amount or jumps to the cap,
        // and the check above ensures the cap fits.
        expandSpace(nLength - getRemainSpaceLength());

        putBytes(buffer, offset, nLength);
    }

    /**
     * 私有，调整空间，将内容移到缓冲区开头
     */
    private void adjustSpace() {

        int nLength = getContentLength();

        // The ranges overlap, which System.arraycopy handles as though through a temporary copy.
        System.arraycopy(mBytesContent, nContentStart, mBytesContent, 0, nLength);

        nContentStart = 0;
        nContentEnd = nLength;
    }

    private void expandSpace(int nLength) {

        int nExpandBufSize = getExpandBufferSize(nLength);

        // The size is unchanged only when the buffer is already at the cap.
        if (nExpandBufSize != nBufferSize) {
            byte[] buf = new byte[nExpandBufSize];
            int nOldContentLength = getContentLength();
            if (nOldContentLength == 0) {
                nContentStart = 0;
                nContentEnd = 0;
            } else {
                System.arraycopy(mBytesContent, nContentStart, buf, 0, nOldContentLength);
                nContentStart = 0;
                nContentEnd = nOldContentLength;
            }
            mBytesContent = buf;
            nBufferSize = nExpandBufSize;
        }
    }

    /**
     * 计算扩容后的缓冲区大小
     * @param nLength 至少需要增加的长度
     * @return 扩容后的大小
     */
    private int getExpandBufferSize(int nLength) {
        int nExpandBufSize = 0;
        int nBuffLen = nBufferSize;

        // The buffer grows by half, or by nLength if half is smaller, and goes straight to the cap
        // if half would pass it. Example: from 32768, needing 20000 gives 52768, while needing
        // 1000 gives 49152.
        nExpandBufSize = nBuffLen / 2;
        if (nBuffLen + nExpandBufSize > nMaxBufferSize) {//取最大max
            nExpandBufSize = nMaxBufferSize;
        } else {
            if (nExpandBufSize < nLength) {
                nExpandBufSize = nBufferSize + nLength;
            } else {
                nExpandBufSize = nBuffLen + nExpandBufSize;
            }
        }
        return nExpandBufSize;
    }

    /**
     * 获得当前缓存区内的数据量
     *
     * @return
     */
    public int getContentLength() {
        int nLength = 0;
        if (nContentEnd == 0 && nContentStart == 0) {
            return 0;
        }
        nLength = nContentEnd - nContentStart;
        return nLength;
    }

    /**
     * 获得当前缓存区内未使用的空间
     *
     * @return
     */
    private int getRemainLength() {
        int nLength = 0;
        // Counts only the tail after nContentEnd and excludes the gap before nContentStart.
        nLength = nBufferSize - nContentEnd;
        return nLength;
    }

    /**
     * 获取包含覆盖的剩余大小
     *
     * @return
     */
    private int getRemainSpaceLength() {
        // Includes the consumed gap at the front, which adjustSpace can reclaim.
        return nBufferSize - getContentLength();
    }


    /**
     * 获取最大大小
     *
     * @return
     */
    public int getMaxBufferSize() {
        return nMaxBufferSize;
    }

    public void printStatus() {
    }

}
