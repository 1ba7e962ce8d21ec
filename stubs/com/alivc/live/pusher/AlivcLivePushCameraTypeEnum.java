// Stand-in for the AliVC live pusher SDK (com.alivc.live.pusher, not served by Maven Central).
package com.alivc.live.pusher;

public enum AlivcLivePushCameraTypeEnum {
    CAMERA_TYPE_BACK, CAMERA_TYPE_FRONT
}
