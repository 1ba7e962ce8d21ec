package com.nd.sdp.livepush.common.core.event;

/**
 * 推流网络变化
 */
public interface OnVideoLiveNetworkListener {

    void onNetworkChange(int what, Object data, String extra);
}
