package com.nd.smartcan.content.obj.download;

import com.nd.smartcan.content.base.request.CsRequest;
import com.nd.smartcan.datatransfer.SelfException.SelfIOException;
import com.nd.smartcan.datatransfer.assist.ContentLengthInputStream;
import com.nd.smartcan.datatransfer.download.IFileDownloader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

import java.io.IOException;
import java.util.Map;

/**
 * 云存储下载器的基类：发出GET请求并把响应转成带长度的数据流
 */
public abstract class BaseFileDownLoader implements IFileDownloader {

    private static final int CONNECT_TIMEOUT = 20 * 1000;
    private static final int READ_TIMEOUT = 60 * 1000;

    /** 业务底座的唯一标识 */
    protected String serviceName;
    /** 任务的唯一标识 */
    protected String taskId;

    /**
     * GET the url with the given headers; a failed request throws (an unsuccessful status comes
     * with its response).
     */
    protected HttpResponse getResponseFromNetwork(String url, Map<String, Object> headers) throws Exception {
        CsRequest request = new CsRequest(url, CONNECT_TIMEOUT, READ_TIMEOUT);
        if (headers != null) {
            for (Map.Entry<String, Object> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    request.addHeader(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return request.requestForHttpResponse(0);
    }

    /**
     * Same as getResponseFromNetwork, as a stream; a failed request becomes a SelfIOException
     * carrying the status code when there is one.
     */
    protected ContentLengthInputStream getStreamFromNetwork(String url, Map<String, Object> headers)
            throws IOException {
        HttpResponse response;
        try {
            response = getResponseFromNetwork(url, headers);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new SelfIOException("Request " + url + " failed: " + e.getMessage());
        }
        int code = response.getStatusLine() == null ? 0 : response.getStatusLine().getStatusCode();
        if (code / 100 != 2) {
            throw new SelfIOException("Request " + url + " failed with HTTP " + code, code);
        }
        return convertToInputStream(response);
    }

    /**
     * @return 响应体的数据流，没有响应体时为null
     */
    protected ContentLengthInputStream convertToInputStream(HttpResponse response) throws IOException {
        if (response == null || response.getEntity() == null) {
            return null;
        }
        HttpEntity entity = response.getEntity();
        return new ContentLengthInputStream(entity.getContent(), entity.getContentLength());
    }
}
