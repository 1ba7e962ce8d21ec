package com.nd.sdp.live.core.play.monitor.callback;

public interface IMemberChangeCallback {
}
