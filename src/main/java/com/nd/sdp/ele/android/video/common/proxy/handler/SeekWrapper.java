/*
 * Holds the byte range a request asked for and the extra bytes needed before and after it, and
 * turns these into the range actually read; an end of -1 means the request runs to the end.
 */
package com.nd.sdp.ele.android.video.common.proxy.handler;

/**
 * seek Wrapper
 * <p/>
 * 保存请求的起止位置及解密所需的前后偏移量
 */
public class SeekWrapper {
    private boolean isSeek;
    private long position;
    private long end;
    private int startOffset;
    private int endOffset;

    public SeekWrapper(boolean isSeek, long position, long end, int startOffset, int endOffset) {
        this.isSeek = isSeek;
        this.position = position;
        this.end = end;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    /**
     * 获取真实的加密数据的长度
     * @return 长度，请求到结束时为-1
     */
    public long getRealLength() {
        if (end != -1) {
            // The range is inclusive, hence the added 1: start 96 and end 207 give 112 bytes.
            return 1 + getRealEnd() - getRealStart();
        }

        return -1;
    }

    public boolean isSeek() {
        return isSeek;
    }

    public int getStartOffset() {
        return startOffset;
    }

    public int getEndOffset() {
        return endOffset;
    }

    /**
     * 获取真实的起始位置
     * @return 起始位置
     */
    public long getRealStart() {
        // Moves the start back by startOffset, so position 100 with offset 4 gives 96.
        return position - startOffset;
    }

    /**
     * 获取真实的结束位置
     * @return 结束位置
     */
    public long getRealEnd() {
        return end + endOffset;
    }

    public long getPosition() {
        return position;
    }

    public long getEnd() {
        return end;
    }

    /**
     * 是否是请求到结束
     * @return 是否请求到结束
     */
    public boolean isToEnd() {
        return end == -1;
    }
}
