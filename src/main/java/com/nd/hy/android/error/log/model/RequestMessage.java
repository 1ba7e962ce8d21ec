package com.nd.hy.android.error.log.model;

/**
 * 出错的请求
 */
public class RequestMessage {

    public String request;

    public String ip;

    public String responseHeader;

    public String responseBody;
}
