package com.nd.smartcan.frame.smtDao.network;

import java.util.HashMap;

import okhttp3.Response;

/**
 * 一次网络请求的结果
 */
public interface IData {

    /** 响应体 */
    String getResponseMessage();

    int getCode();

    boolean isSuccess();

    /** 响应的状态说明 */
    String getOtherMessage();

    HashMap<String, String> getHeaders();

    /** 原始响应，响应体已读出 */
    Response getResponse();
}
