package com.nd.smartcan.content.obj.download;

import com.nd.android.smartcan.network.NetworkClientOkImpl;
import com.nd.android.smartcan.network.NetworkRequest;
import com.nd.smartcan.datatransfer.assist.ContentLengthInputStream;

import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

/**
 * 对象存储下载器的基类：记录业务服务名和任务id，提供打开数据流（失败时带响应码）和取完整应答两种请求方式
 */
public class BaseFileDownLoader extends com.nd.smartcan.datatransfer.download.BaseFileDownLoader {

    private static final int DEFAULT_REQUEST_TIMEOUT = 30 * 1000;

    /**
     * 业务底座的服务名
     */
    protected String serviceName;

    /**
     * 任务的唯一标识id，用于采集下载事件
     */
    protected String taskId;

    /**
     * GET请求url，应答体读入内存
     *
     * @throws com.nd.android.smartcan.network.exception.PerformException 连接失败，或应答不是2xx（getResponse为该应答），容灾据此判断
     */
    protected HttpResponse getResponseFromNetwork(String url, Map<String, Object> headers) throws Exception {
        NetworkRequest request = NetworkRequest.url(url).method(0)
                .timeoutMs(connectTimeout).readTimeoutMs(DEFAULT_REQUEST_TIMEOUT);
        if (headers != null) {
            for (Map.Entry<String, Object> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    request.addHeader(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return new NetworkClientOkImpl().performRequest(request);
    }

    /**
     * 应答体转为带长度的数据流，应答没有应答体时为null
     */
    protected ContentLengthInputStream convertToInputStream(HttpResponse response) throws IOException {
        if (response == null || response.getEntity() == null) {
            return null;
        }
        HttpEntity entity = response.getEntity();
        return new ContentLengthInputStream(entity.getContent(), entity.getContentLength());
    }
}
