package com.nd.sdp.ele.android.video.exception;

import com.nd.hy.android.error.log.model.ErrorType;

/**
 * 视频检查: 域名无法解析
 */
public class UnknownHostException extends ErrorLogException {

    @Override
    protected ErrorType getErrorType() {
        return ErrorType.UNKNOWN_HOST;
    }
}
