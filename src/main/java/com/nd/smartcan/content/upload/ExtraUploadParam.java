package com.nd.smartcan.content.upload;

/**
 * 上传的附加参数（经DataProcessOptions.extraForDataProcess传给数据处理句柄），不大于0的值使用默认值
 */
public class ExtraUploadParam {

    /**
     * 分块大小（字节）
     */
    public int maxUploadLength;

    /**
     * 连接超时（毫秒）
     */
    public int maxConnectTime;

    /**
     * 读超时（毫秒）
     */
    public int readTime;
}
