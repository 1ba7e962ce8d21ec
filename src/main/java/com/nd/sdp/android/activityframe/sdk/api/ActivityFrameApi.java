package com.nd.sdp.android.activityframe.sdk.api;

/**
 * 活动框架服务 (ActivityFrameUrl.getActivityFrameUrl()); no request of it is made from this module.
 */
public interface ActivityFrameApi {
}
