package com.nd.sdp.ele.android.video.doc.listener;

import com.nd.sdp.ele.android.video.doc.model.VideoDisplayMode;

/**
 * 视频文档显示模式切换的监听
 */
public interface OnDisplayModeChangeListener {

    void onDisplayModeChanged(VideoDisplayMode displayMode);
}
