// Stand-in for the AliVC live pusher SDK (com.alivc.live.pusher, not served by Maven Central).
package com.alivc.live.pusher;

public enum AlivcLivePushError {
    ALIVC_COMMON_INVALID_PARAM,
    ALIVC_PUSHER_ERROR_SDK_CAPTURE_CAMERA_OPEN_FAILED,
    ALIVC_PUSHER_ERROR_SDK_CAPTURE_MIC_OPEN_FAILED
}
