package com.nd.sdp.ele.android.video.common.proxy.util.online;

import java.io.InputStream;

/**
 * 打开的网络数据流及其长度、类型
 */
public class StreamWrapper {

    private InputStream inputStream;
    private long contentLength;
    private String contentType;

    public StreamWrapper(InputStream inputStream, long contentLength, String contentType) {
        this.inputStream = inputStream;
        this.contentLength = contentLength;
        this.contentType = contentType;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    /**
     * @return 长度, 未知时为 -1
     */
    public long getContentLength() {
        return contentLength;
    }

    public String getContentType() {
        return contentType;
    }
}
