package com.nd.sdp.courseware.exercisemaster.presenter;

/**
 * 处理播放器发来的某个事件，处理了返回 true
 */
public interface IPlayerEventProcessor {
    boolean playerCall(String eventName, String eventData);
}
