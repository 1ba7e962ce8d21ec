package com.nd.sdp.courseware.exercisemaster.inf;

/**
 * 播放器发出、原生没有处理的事件，交给接入方
 */
public interface IExerciseEventListener {
    void triggerEventCallback(String event, String params);
}
