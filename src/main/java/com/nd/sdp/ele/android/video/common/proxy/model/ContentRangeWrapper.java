/*
 * Holds a Content-Range header string alongside a separate length value; both are set once in the
 * constructor and only read back.
 */
package com.nd.sdp.ele.android.video.common.proxy.model;

/**
 * Content-Range "bytes 0-8585215/8585216"
 * Range "bytes=0-678"
 */
public class ContentRangeWrapper{
    private String contentRange;
    private long realLength;

    public ContentRangeWrapper(String contentRange, long realLength){
        this.contentRange = contentRange;
        this.realLength = realLength;
    }

    public long getRealLength() {
        return realLength;
    }

    public String getContentRange(){
        return contentRange;
    }
}
