package com.nd.sdp.android.activityframe.sdk.api;

/**
 * 资源网关服务 (ActivityFrameUrl.getResGateWayUrl()); no request of it is made from this module.
 */
public interface ResGateWayApi {
}
