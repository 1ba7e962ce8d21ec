package com.nd.sdp.live.impl.play.infs;

public interface ISegmentFragmentCallback {
}
