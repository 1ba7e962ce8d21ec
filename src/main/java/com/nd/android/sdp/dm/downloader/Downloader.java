package com.nd.android.sdp.dm.downloader;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * 打开下载地址的数据流
 */
public interface Downloader {

    InputStream getStream(String url, Map<String, String> headers) throws IOException;

    /**
     * 整个文件的长度，未知时为 -1（须在 getStream 之后调用）
     */
    long getContentLength();
}
