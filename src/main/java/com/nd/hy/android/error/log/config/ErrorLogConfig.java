package com.nd.hy.android.error.log.config;

/**
 * 错误日志配置：客户端标识、上报地址、上报策略与用户信息
 * 上报策略 0 实时上报，1 一天一次，其它值不自动上报
 */
public class ErrorLogConfig {

    private String clientId;

    private String uploadUrl;

    private int uploadStrategy;

    private String userId;

    private String userName;

    private boolean gpsEnable;

    public ErrorLogConfig() {
    }

    public ErrorLogConfig(String clientId, String uploadUrl, int uploadStrategy) {
        this.clientId = clientId;
        this.uploadUrl = uploadUrl;
        this.uploadStrategy = uploadStrategy;
    }

    public ErrorLogConfig(String clientId, String uploadUrl, int uploadStrategy, String userId, String userName) {
        this(clientId, uploadUrl, uploadStrategy);
        this.userId = userId;
        this.userName = userName;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public int getUploadStrategy() {
        return uploadStrategy;
    }

    public void setUploadStrategy(int uploadStrategy) {
        this.uploadStrategy = uploadStrategy;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isGpsEnable() {
        return gpsEnable;
    }

    public void setGpsEnable(boolean gpsEnable) {
        this.gpsEnable = gpsEnable;
    }
}
