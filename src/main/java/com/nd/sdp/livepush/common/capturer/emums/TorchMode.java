/*
 * The two torch states a capture can be switched between: off or on.
 */
package com.nd.sdp.livepush.common.capturer.emums;

public enum TorchMode {

    Off,
    On
}
