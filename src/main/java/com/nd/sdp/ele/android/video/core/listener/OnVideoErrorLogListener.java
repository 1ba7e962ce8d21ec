package com.nd.sdp.ele.android.video.core.listener;

import com.nd.hy.android.error.log.model.UploadErrorMessage;

/**
 * 视频错误日志的监听: 收到要上报的错误信息
 */
public interface OnVideoErrorLogListener {

    void onVideoError(UploadErrorMessage uploadErrorMessage);
}
