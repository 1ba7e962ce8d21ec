package com.nd.sdp.android.im.push.dao;

/**
 * Binds the signed-in user (taken from the request's UC authorization) to a device of an app.
 */
public class BindUserIdDao extends SimpleDao<BindResult> {
    private final String url;
    private final String appId;
    private final String deviceId;

    public BindUserIdDao(String url, String appId, String deviceId) {
        this.url = url;
        this.appId = appId;
        this.deviceId = deviceId;
    }

    @Override
    protected String getResourceUri() {
        return String.format(url.trim() + "/v1/admin/%s/%s/user", appId, deviceId);
    }
}
