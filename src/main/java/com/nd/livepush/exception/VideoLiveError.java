/*
 * Carries a live-push error either as a numeric code with message or as a message alone, both
 * passed straight to BaseError.
 */
package com.nd.livepush.exception;

import com.nd.sdp.livepush.common.execption.BaseError;

/**
 * 异常消息
 */
public class VideoLiveError extends BaseError {

    public VideoLiveError(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }

    public VideoLiveError(String errorMsg) {
        super(errorMsg);
    }
}
