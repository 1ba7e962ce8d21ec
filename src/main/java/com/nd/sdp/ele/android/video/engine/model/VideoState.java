package com.nd.sdp.ele.android.video.engine.model;

/**
 * 播放器状态
 */
public enum VideoState {
    /** 准备中(加载/缓冲) */
    Preparing,
    /** 播放中 */
    Playing,
    /** 已暂停 */
    Pause,
    /** 播放结束 */
    Finish,
    /** 已停止(引擎释放) */
    Stop,
    /** 出错 */
    Error
}
