package com.nd.android.smartcan.network.mime;

import java.io.IOException;
import java.io.InputStream;

/**
 * 带类型的输入（响应体）
 */
public interface TypedInput {

    String mimeType();

    /**
     * @return 长度，未知时为 -1
     */
    long length();

    InputStream in() throws IOException;
}
