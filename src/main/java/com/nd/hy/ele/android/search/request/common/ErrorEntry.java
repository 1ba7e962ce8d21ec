package com.nd.hy.ele.android.search.request.common;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 服务端错误响应体：{"code": "...", "message": "..."}
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ErrorEntry {

    private String code;

    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
