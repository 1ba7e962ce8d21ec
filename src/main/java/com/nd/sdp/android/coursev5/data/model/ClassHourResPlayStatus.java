package com.nd.sdp.android.coursev5.data.model;

/**
 * Playback state of a class-hour resource. ClassHourResource starts at STOP.
 */
public enum ClassHourResPlayStatus {

    // 课时停止播放
    STOP,

    // 课时播放中
    PLAYING,

    // 课时暂停
    PAUSE
}
