// Stand-in for the AliVC live pusher SDK (com.alivc.live.pusher, not served by Maven Central).
package com.alivc.live.pusher;

public enum AlivcFpsEnum {
    FPS_8, FPS_10, FPS_12, FPS_15, FPS_20, FPS_25, FPS_30
}
