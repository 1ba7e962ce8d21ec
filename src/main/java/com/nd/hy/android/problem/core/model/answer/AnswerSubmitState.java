/*
 * Submit lifecycle states that Answer moves through; its sync methods drive the transitions
 * between them.
 */
package com.nd.hy.android.problem.core.model.answer;

import java.io.Serializable;

public enum AnswerSubmitState implements Serializable {
    //初始状态或者没填写状态
    NON_SUBMIT,
    //修改作答状态
    WAIT_SUBMIT,
    //正在提交作答状态
    SUBMITTING,
    //已提交作答状态
    SUCCESS_SUBMIT;
}
