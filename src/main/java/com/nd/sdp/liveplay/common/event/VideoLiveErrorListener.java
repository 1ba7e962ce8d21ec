package com.nd.sdp.liveplay.common.event;

import com.nd.sdp.liveplay.common.exception.BaseVideoLiveError;

/**
 * Errors of a live player; obj is the vendor player that failed (may be null).
 */
public interface VideoLiveErrorListener {

    void onError(BaseVideoLiveError error, Object obj);
}
