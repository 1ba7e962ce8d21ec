package com.nd.smartcan.content.download;

import com.nd.smartcan.datatransfer.assist.ContentLengthInputStream;
import com.nd.smartcan.datatransfer.download.BaseFileDownLoaderByMaf;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

/**
 * 网盘下载器的基类：带应用User-Agent打开下载地址的数据流，非2xx时抛出带响应码的SelfIOException
 */
public class SelfBaseFileDownLoader extends BaseFileDownLoaderByMaf {

    /**
     * @param url     下载地址，网盘的鉴权参数（session等）已在地址中
     * @param extra   数据处理句柄传入的附加参数，网盘下载不使用
     * @param headers 请求头，可为null
     */
    protected ContentLengthInputStream getStreamFromNetwork(String url, Object extra, Map<String, Object> headers)
            throws IOException {
        return getStreamFromNetwork(url, headers);
    }

    /**
     * Returns the host of the given url, or the url itself when it cannot be parsed.
     */
    protected static String getHostOrUrl(String url) {
        try {
            return new URL(url).getHost();
        } catch (MalformedURLException e) {
            return url;
        }
    }
}
