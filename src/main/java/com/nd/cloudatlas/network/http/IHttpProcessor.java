package com.nd.cloudatlas.network.http;

import java.io.IOException;
import java.util.Map;

/**
 * HTTP请求处理
 */
public interface IHttpProcessor {

    void setConnTimeout(int timeout);

    String get(String cloudatlasURL, Map<String, String> headers) throws IOException;

    String post(String cloudatlasURL, Map<String, String> headers, String json) throws IOException;

    String uploadFile(String cloudatlasURL, Map<String, String> headers, String imagePath) throws IOException;
}
