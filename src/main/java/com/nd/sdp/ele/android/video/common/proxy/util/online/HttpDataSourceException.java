package com.nd.sdp.ele.android.video.common.proxy.util.online;

import java.io.IOException;

/**
 * 读取网络数据失败
 */
public class HttpDataSourceException extends IOException {

    private final DataSpec dataSpec;

    public HttpDataSourceException(String message, DataSpec dataSpec) {
        super(message);
        this.dataSpec = dataSpec;
    }

    public HttpDataSourceException(String message, IOException cause, DataSpec dataSpec) {
        super(message, cause);
        this.dataSpec = dataSpec;
    }

    public DataSpec getDataSpec() {
        return dataSpec;
    }
}
