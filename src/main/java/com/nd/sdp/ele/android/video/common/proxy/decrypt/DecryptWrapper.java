/*
 * Holds a session together with a content length, start and end offsets and a to-end flag, all set
 * through the constructor and read through getters; ProxyServer attaches one to each handled
 * response.
 */
package com.nd.sdp.ele.android.video.common.proxy.decrypt;

import com.nd.sdp.ele.android.video.common.proxy.IHTTPSession;

public class DecryptWrapper {
    /**
     * session and isToEnd are package-private, so classes in the decrypt package can also read
     * them directly.
     */
    IHTTPSession session;
    private long contentLength;
    private int startOffset;
    private int endOffset;
    boolean isToEnd;

    public DecryptWrapper(IHTTPSession session, long contentLength, int startOffset, int endOffset, boolean isToEnd) {
        this.session = session;
        this.contentLength = contentLength;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.isToEnd = isToEnd;
    }

    public int getStartOffset() {
        return startOffset;
    }

    public int getEndOffset() {
        return endOffset;
    }

    public long getContentLength() {
        return contentLength;
    }

    public boolean isToEnd() {
        return isToEnd;
    }

    public IHTTPSession getSession() {
        return session;
    }
}
