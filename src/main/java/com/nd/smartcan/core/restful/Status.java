package com.nd.smartcan.core.restful;

/**
 * 请求结果状态: HTTP 状态码, 或 1000 起的客户端连接错误码
 */
public class Status {

    public static final Status CLIENT_ERROR_CLIENT_NOT_MATCH = new Status(409, "Client not match");
    public static final Status CLIENT_ERROR_UNPROCESSABLE_ENTITY = new Status(422, "Unprocessable entity");
    public static final Status CONNECTOR_ERROR_UNKNOWN = new Status(1000, "Unknown connector error");
    public static final Status CONNECTOR_ERROR_NETWORK_CONNECTION_FAILED = new Status(1001, "Network connection failed");
    public static final Status CONNECTOR_ERROR_NETWORK_CONNECTION_TIMEOUT = new Status(1002, "Network connection timeout");
    public static final Status CUSTOMIZE_CANCLE_BY_INTERCEPTOR = new Status(1003, "Request canceled by interceptor");

    private final int mCode;
    private String mDescription;

    public Status(int code) {
        this(code, null);
    }

    public Status(int code, String description) {
        mCode = code;
        mDescription = description;
    }

    public int getCode() {
        return mCode;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    /**
     * 客户端连接错误(请求没有得到服务端应答)
     */
    public static boolean isConnectorError(int code) {
        return code >= 1000 && code <= 1099;
    }

    public static boolean isServerError(int code) {
        return code >= 500 && code <= 599;
    }

    @Override
    public String toString() {
        return mCode + (mDescription == null ? "" : " " + mDescription);
    }
}
