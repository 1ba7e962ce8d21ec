package com.nd.sdp.courseware.exercisemaster.answer;

/**
 * 作答状态（开始/结束）的监听
 */
public interface AnswerStateListener {
    void answerStateCallback(String questionId, AnswerState answerState);
}
