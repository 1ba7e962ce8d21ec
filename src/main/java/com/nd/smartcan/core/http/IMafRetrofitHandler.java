package com.nd.smartcan.core.http;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 由外部处理 maf okhttp 请求的结果
 */
public interface IMafRetrofitHandler {

    Response process(Request request, Response response) throws IOException;
}
