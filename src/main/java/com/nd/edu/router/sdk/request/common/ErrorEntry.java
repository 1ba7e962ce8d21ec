package com.nd.edu.router.sdk.request.common;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 服务端错误响应体, 取其中的 message
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ErrorEntry {

    @JsonProperty("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
