/*
 * Bundles what a proxy response carries: a status, a MIME type, a body stream, a content length,
 * an optional Content-Range string and an optional DecryptWrapper. Every field is set in a
 * constructor and read through getters, and there are no setters. The shorter constructors chain
 * into the full one and fill what they omit with UNKNOWN_LENGTH for the length and null for the
 * range and the decryptor.
 */
package com.nd.sdp.ele.android.video.common.proxy.model;

import com.nd.sdp.ele.android.video.common.proxy.decrypt.DecryptWrapper;
import com.nd.sdp.ele.android.video.common.proxy.response.IStatus;

import java.io.InputStream;

/**
 * @Description response wrapper
 */
public class ResponseWrapper {
    /**
     * Marks a body of unknown size; the three-argument constructor passes it as contentLength.
     */
    public static final long UNKNOWN_LENGTH = -1;

    private IStatus iStatus;
    private String mimeType;
    private InputStream inputStream;
    /**
     * Every constructor assigns contentLength, so this initializer never survives construction.
     */
    private long contentLength = UNKNOWN_LENGTH;
    private String contentRange;
    private DecryptWrapper decryptWrapper;

    public ResponseWrapper(IStatus status, String mimeType, InputStream inputStream, long contentLength,
                           String contentRange, DecryptWrapper decryptWrapper) {
        this.iStatus = status;
        this.mimeType = mimeType;
        this.inputStream = inputStream;
        this.contentLength = contentLength;
        this.contentRange= contentRange;
        this.decryptWrapper = decryptWrapper;
    }

    public ResponseWrapper(IStatus iStatus, String mimeType, InputStream inputStream){
        // This chains through the five-argument form, so contentRange and decryptWrapper both end
        // up null.
        this(iStatus, mimeType, inputStream, UNKNOWN_LENGTH, null);
    }
    public ResponseWrapper(IStatus iStatus, String mimeType, InputStream inputStream, long contentLength){
        this(iStatus, mimeType, inputStream, contentLength, null);
    }

    public ResponseWrapper(IStatus iStatus, String mimeType, InputStream inputStream, long contentLength,
                           String contentRange){
        this(iStatus, mimeType, inputStream, contentLength, contentRange, null);
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public IStatus getStatus() {
        return iStatus;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getContentLength() {
        return contentLength;
    }

    public String getContentRange() {
        return contentRange;
    }

    public DecryptWrapper getDecryptWrapper() {
        return decryptWrapper;
    }
}
