package com.nd.sdp.livepush.common.core.event;

public interface OnDeviceInfoListener {
}
