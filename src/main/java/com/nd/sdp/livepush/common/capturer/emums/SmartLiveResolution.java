/*
 * The output resolutions a live push can pick, from 240p to 1080p.
 */
package com.nd.sdp.livepush.common.capturer.emums;

public enum SmartLiveResolution {

    RESOLUTION_240P,
    RESOLUTION_360P,
    RESOLUTION_480P,
    RESOLUTION_540P,
    RESOLUTION_720P,
    RESOLUTION_1080P,
}
