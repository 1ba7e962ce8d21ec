package com.nd.sdp.ele.android.video.doc.model;

/**
 * 视频文档播放器的显示模式: 只看视频, 只看文档, 视频和文档同屏
 */
public enum VideoDisplayMode {
    VIDEO,
    DOC,
    VIDEO_AND_DOC
}
