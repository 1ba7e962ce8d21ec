package com.nd.sdp.live.core.play.monitor.callback;

/**
 * 直播间成员数轮询结果
 */
public interface IMemberChangeCallback {

    void onMemberChange(int memberNum);
}
