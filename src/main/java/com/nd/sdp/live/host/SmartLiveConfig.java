/*
 * Holds the constants that identify the video-live component and the broadcast reminder's business
 * code, name and resource id.
 */
package com.nd.sdp.live.host;

public class SmartLiveConfig {
    public static final String CMP = "cmp://com.nd.sdp.component.videolive/";
    public static final String pBizCode = "im_broadcasts";
    public static final String pBizName = "im_broadcasts";
    public static final int pBizResID = 0;
    public static final String COMPONENT_ID = "com.nd.sdp.component.videolive";
}
