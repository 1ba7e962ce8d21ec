package com.nd.hy.ele.android.search.request.common;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 服务端错误响应体：{"code": ..., "message": "..."}; the code is the number the search screens read
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ErrorEntry {

    private Integer code;

    private String message;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
