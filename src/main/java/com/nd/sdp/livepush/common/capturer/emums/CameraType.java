/*
 * Names which camera a capture uses: none, front-facing or rear-facing.
 */
package com.nd.sdp.livepush.common.capturer.emums;

public enum CameraType {

    None,
    Front,/* 前置*/
    Back /*后置*/
}
