package com.nd.sdp.livepush.common.core.event;

import com.nd.sdp.livepush.common.execption.BaseError;

/**
 * 采集设备（摄像头、麦克风）的信息与错误
 */
public interface OnDeviceInfoListener {

    void onDeviceInfo(int what, Object data, String extra);

    void onDeviceError(int what, BaseError error);
}
