package com.nd.smartcan.content.upload;

/**
 * 上传的附加参数：分块大小（字节）、连接和读取超时（毫秒），不大于0的值不生效
 */
public class ExtraUploadParam {
    public int maxUploadLength;
    public int maxConnectTime;
    public int readTime;
}
