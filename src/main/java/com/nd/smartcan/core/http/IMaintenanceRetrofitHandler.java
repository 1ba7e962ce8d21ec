package com.nd.smartcan.core.http;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 检查 maf okhttp 请求结果中的运维(停服)信息
 */
public interface IMaintenanceRetrofitHandler {

    Response process(Request request, Response response) throws IOException;
}
