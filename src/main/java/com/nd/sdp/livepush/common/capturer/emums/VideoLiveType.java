/*
 * Kinds of live stream layout; only the standard single stream is defined.
 */
package com.nd.sdp.livepush.common.capturer.emums;

public enum VideoLiveType {

    Simple,   /* 标准的单条流*/
}
