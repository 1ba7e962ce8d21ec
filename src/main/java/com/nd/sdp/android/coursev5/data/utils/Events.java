package com.nd.sdp.android.coursev5.data.utils;

/**
 * Events列表
 */

public class Events {

    /**  视频播放器停止播放 */
    public static final String EVENT_ON_VIDEO_PLAYER_STOP = "course_v5_cha_on_video_player_stop";

    /** 点击视频类型切换的事件, 切换视频清晰度事件 */
    public static final String EVENT_VIDEO_TYPE_NOTIFY = "com.nd.ele.android.lesson.videoTypeNotify";
}
