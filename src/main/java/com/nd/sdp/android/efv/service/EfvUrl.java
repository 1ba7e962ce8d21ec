/*
 * Single shared holder for the base URLs of the resource and course gateways that ServiceManager
 * reads. checkHasInit calls SdpConfigUtil.initUrl whenever hasInit is still false, and setHasInit
 * sets it to true. Each URL getter returns null until its setter has run.
 */
package com.nd.sdp.android.efv.service;

import com.nd.sdp.android.efv.utils.SdpConfigUtil;

/**
 * url网关
 */
public enum EfvUrl {

    INSTANCE;
    private String resourceUrl;
    private String bizCourseGatewayUrl;
    private String bizCourseApiUrl;
    private String activityFrameWebUrl;

    private boolean hasInit = false;

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getBizCourseGatewayUrl() {
        return bizCourseGatewayUrl;
    }

    public void setBizCourseGatewayUrl(String bizCourseGatewayUrl) {
        this.bizCourseGatewayUrl = bizCourseGatewayUrl;
    }

    public void setHasInit() {
        this.hasInit = true;
    }

    public void setBizCourseApiUrl(String bizCourseApiUrl) {
        this.bizCourseApiUrl = bizCourseApiUrl;
    }

    public String getBizCourseApiUrl() {
        return bizCourseApiUrl;
    }

    public void setActivityFrameWebUrl(String activityFrameWebUrl) {
        this.activityFrameWebUrl = activityFrameWebUrl;
    }

    public String getActivityFrameWebUrl() {
        return activityFrameWebUrl;
    }

    /**
     * Safe to call more than once; after setHasInit it does nothing.
     */
    public void checkHasInit() {
        if (!hasInit) {
            SdpConfigUtil.initUrl();
        }
    }
}
