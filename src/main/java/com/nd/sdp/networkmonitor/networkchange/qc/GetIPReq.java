package com.nd.sdp.networkmonitor.networkchange.qc;

/**
 * The ip query carries no body.
 */
public class GetIPReq {
}
