package com.nd.smartcan.frame.smtDao.network;

import java.util.HashMap;

import okhttp3.Response;

/**
 * 网络请求结果的默认实现
 */
public class DefaultData implements IData {

    private final String responseMessage;
    private final int code;
    private final String otherMessage;
    private final boolean success;
    private final Response response;
    private final HashMap<String, String> headers = new HashMap<String, String>();

    public DefaultData(String responseMessage, int code, String otherMessage, boolean success, Response response) {
        this.responseMessage = responseMessage;
        this.code = code;
        this.otherMessage = otherMessage;
        this.success = success;
        this.response = response;
        if (response != null) {
            for (String name : response.headers().names()) {
                headers.put(name, response.header(name));
            }
        }
    }

    @Override
    public String getResponseMessage() {
        return responseMessage;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }

    @Override
    public String getOtherMessage() {
        return otherMessage;
    }

    @Override
    public HashMap<String, String> getHeaders() {
        return headers;
    }

    @Override
    public Response getResponse() {
        return response;
    }
}
