package com.nd.sdp.livepush.common.core.event;

/**
 * 推流状态变化
 */
public interface OnLivePushInfoListener {

    void onStateChange(int code, Object data, String extra);
}
