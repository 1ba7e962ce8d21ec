package com.nd.android.smartcan.network.mime;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 请求体
 */
public interface TypedOutput {

    /**
     * 文件名, 不是文件时为 null
     */
    String fileName();

    String mimeType();

    /**
     * 字节数, 未知时为 -1
     */
    long length();

    void writeTo(OutputStream out) throws IOException;
}
