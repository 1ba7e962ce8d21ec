/*
 * Holds a resource's raw bytes together with its string identifier.
 */
package com.nd.sdp.livepush.common.capturer;

public class VideoLiveResourceStream {
    private byte[] resourceData;
    private String resourceId;
}
