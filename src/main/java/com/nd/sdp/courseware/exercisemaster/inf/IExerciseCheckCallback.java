package com.nd.sdp.courseware.exercisemaster.inf;

/**
 * 题目支持检查的结果回调
 */
public interface IExerciseCheckCallback {
    void checkResult(String questionId, boolean isSupported, String code, String message);
}
