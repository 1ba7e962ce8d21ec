package com.nd.cloudatlas;

/**
 * 服务环境: 采集数据、配置、可视化埋点、内容服务的地址及上传服务名
 */
public enum ENV_TYPE {
    FORMAL("https://cloudatlas.example/", "https://cloudatlas-config.example/",
            "https://cloudatlas-vtrack.example/", "https://cs.example/", "cloudatlas");

    private final String mHost;
    private final String mConfigHost;
    private final String mVTrackHost;
    private final String mCsHost;
    private final String mUploadServiceName;

    ENV_TYPE(String host, String configHost, String vTrackHost, String csHost, String uploadServiceName) {
        mHost = host;
        mConfigHost = configHost;
        mVTrackHost = vTrackHost;
        mCsHost = csHost;
        mUploadServiceName = uploadServiceName;
    }

    public String getHost() {
        return mHost;
    }

    public String getConfigHost() {
        return mConfigHost;
    }

    public String getVTrackHost() {
        return mVTrackHost;
    }

    public String getCsHost() {
        return mCsHost;
    }

    public String getUploadServiceName() {
        return mUploadServiceName;
    }
}
