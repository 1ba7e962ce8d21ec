package com.nd.smartcan.content.download;

import com.nd.smartcan.datatransfer.assist.ContentLengthInputStream;
import com.nd.smartcan.datatransfer.download.BaseFileDownLoader;

import java.io.IOException;
import java.util.Map;

/**
 * 平台直连下载器的基类：子类处理下载地址和下行节点切换，由此打开网络流
 */
public class PlatFormSelfBaseFileDownLoader extends BaseFileDownLoader {

    public PlatFormSelfBaseFileDownLoader() {
        super();
    }

    /**
     * @param token 下载任务的附加参数，请求本身不使用
     */
    protected ContentLengthInputStream getStreamFromNetwork(String url, Object token, Map<String, Object> headers)
            throws IOException {
        return getStreamFromNetwork(url, headers);
    }
}
