package com.nd.sdp.courseware.exercisemaster.answer;

/**
 * 作答状态的来源（如课堂互动），由 AnswerStateManager 注册后把状态报给它
 */
public interface AnswerCallback {
    void setCallback(AnswerStateListener listener);
}
