package com.nd.android.exception;

/**
 * 异常上传的服务环境: PRODUCT 为正式; UAT, ALPHA 为测试环境。
 * <p>
 * The collection servers are not part of this app: every environment points at this machine. The
 * component config's exception_collection_host, applied through ExceptionReporter#setHost,
 * overrides it.
 */
public enum UploadEnv {
    PRODUCT("http://localhost"),
    UAT("http://localhost"),
    ALPHA("http://localhost");

    private final String mHost;

    UploadEnv(String host) {
        mHost = host;
    }

    public String getHost() {
        return mHost;
    }
}
