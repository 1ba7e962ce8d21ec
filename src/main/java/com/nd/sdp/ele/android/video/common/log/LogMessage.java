package com.nd.sdp.ele.android.video.common.log;

/**
 * 一条日志的内容
 */
public class LogMessage {

    private final String mMessage;

    public LogMessage(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
