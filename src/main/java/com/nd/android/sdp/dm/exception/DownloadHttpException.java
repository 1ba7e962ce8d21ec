package com.nd.android.sdp.dm.exception;

import java.io.IOException;

/**
 * 服务端以非成功的 http 状态码应答
 */
public class DownloadHttpException extends IOException {

    private final int mHttpCode;

    public DownloadHttpException(int httpCode) {
        super("http " + httpCode);
        mHttpCode = httpCode;
    }

    public int getHttpCode() {
        return mHttpCode;
    }
}
