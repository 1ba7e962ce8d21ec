package com.nd.sdp.networkmonitor.networkchange.backup;

/**
 * The ip query carries no body.
 */
public class GetIPReq {
}
