package com.nd.sdp.courseware.exercisemaster.answer;

/**
 * 作答状态
 */

public enum AnswerState {

    /**
     * Sent to AnswerStateListener.answerStateCallback together with the question id.
     */
    START, // 开始作答
    STOP // 结束作答, 例如：交卷，收卷等

}
