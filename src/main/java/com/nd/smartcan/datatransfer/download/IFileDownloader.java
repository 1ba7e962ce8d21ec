package com.nd.smartcan.datatransfer.download;

import com.nd.smartcan.datatransfer.assist.ContentLengthInputStream;

import java.util.Map;

/**
 * 文件下载器：打开远程地址的数据流
 */
public interface IFileDownloader {

    /**
     * @param url     远程地址
     * @param extra   附加参数（由数据处理句柄传入）
     * @param headers 请求头，可为 null
     * @return 带内容长度的数据流
     */
    ContentLengthInputStream getStream(String url, Object extra, Map<String, Object> headers) throws Exception;
}
