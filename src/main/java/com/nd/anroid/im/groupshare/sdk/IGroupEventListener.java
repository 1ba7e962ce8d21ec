package com.nd.anroid.im.groupshare.sdk;

/**
 * 群组sdk事件监听器
 */
public interface IGroupEventListener {
    /**
     * 群组（bizID）已解散
     */
    void onDismissed(long bizID);
}
